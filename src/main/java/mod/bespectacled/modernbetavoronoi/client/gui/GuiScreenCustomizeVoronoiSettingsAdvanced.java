/*
 * Edits a list of Voronoi points, each pairing a temperature and a rainfall value with five biome
 * choices, shown as a scrolling list of cells with text fields and biome buttons. The point list
 * is held by reference: add, copy, delete and clear change it in place and then open a fresh
 * instance of this screen on the same list, while the switch button passes it to the visual
 * screen. Each layout pass rebuilds one VoronoiPointGui per point, taking ids from a counter reset
 * to 50 and recording them in buttonMap and fieldMap, so clicks and text edits can be traced back
 * to a point index and a biome or climate type. After each input, updateButtonValidity works out
 * again which controls are enabled, from the modal state, the biome replacement flags and a
 * pairwise check for duplicate climates. finalizeSettings writes the points into the settings'
 * biome map string property as compressed Base64.
 */
package mod.bespectacled.modernbetavoronoi.client.gui;

import com.google.common.base.Predicate;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Floats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import mod.bespectacled.modernbetaforge.api.client.gui.GuiPropertyScreen;
import mod.bespectacled.modernbetaforge.api.property.StringProperty;
import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverBeach;
import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverOcean;
import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverRiver;
import mod.bespectacled.modernbetaforge.api.world.biome.source.BiomeSource;
import mod.bespectacled.modernbetaforge.client.gui.GuiBoundsChecker;
import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;
import mod.bespectacled.modernbetaforge.util.MathUtil;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetavoronoi.util.CompressUtil;
import mod.bespectacled.modernbetavoronoi.world.biome.climate.VoronoiClimateMap;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.BiomeType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.ClimateType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiomes;
import mod.bespectacled.modernbetavoronoi.world.setting.SettingTags;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiPageButtonList;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Implements GuiPageButtonList.GuiResponder because each per-point climate field is given this
 * screen as its responder, so text edits arrive at func_175319_a.
 */
@SideOnly(Side.CLIENT)
public class GuiScreenCustomizeVoronoiSettingsAdvanced extends GuiPropertyScreen implements GuiPageButtonList.GuiResponder {
    /**
     * Accepts text that is empty or parses to a finite float, so "0.5" and "" pass while "abc" or
     * a lone "-" is refused; empty text is later stored as 0 by func_175319_a.
     */
    public static final Predicate<String> VALIDATOR = str -> {
        Float valueFloat = Floats.tryParse(str);
        return str.isEmpty() || (valueFloat != null && Floats.isFinite(valueFloat));
    };
    
    /**
     * Translation keys come from PREFIX, used for shared labels such as temperature and the biome
     * kinds, and PREFIX_ADV, used for keys specific to this screen such as the title, button
     * captions and modal texts.
     */
    private static final String PREFIX = String.format("createWorld.customize.custom.%s.", "modernbetavoronoi");
    private static final String PREFIX_ADV = GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "advanced.";
    
    // Dynamically assigned GUI IDs start at 50
    private static final int INITIAL_GUI_ID = 50;
    /**
     * Fixed ids for the extra controls; all lie below INITIAL_GUI_ID, so the switch in
     * func_146284_a never mistakes a per-point control id, starting at 50, for one of these.
     */
    private static final int GUI_ID_SWITCH = 2;
    private static final int GUI_ID_ADD = 3;
    private static final int GUI_ID_COPY = 4;
    private static final int GUI_ID_DELETE = 5;
    private static final int GUI_ID_MODAL_CONFIRM = 6;
    private static final int GUI_ID_MODAL_CANCEL = 7;
    private static final int GUI_ID_CLEAR = 8;
    
    // Button dims
    private static final int BUTTON_SPACE = 4;
    private static final int BUTTON_S_WIDTH = 80;
    /**
     * 164 pixels: two small buttons plus the gap between them, so the wide confirm button spans
     * exactly the switch and cancel buttons in the row below it.
     */
    private static final int BUTTON_L_WIDTH = BUTTON_S_WIDTH * 2 + BUTTON_SPACE;

    /**
     * Half-extents of the modal box, which spans x ± 100 and y ± 50 around the screen centre;
     * MODAL_S_HEIGHT also sets how far above the bottom edge the top button row sits.
     */
    private static final int MODAL_S_WIDTH = 100;
    private static final int MODAL_S_HEIGHT = 50;
    
    private static final int ARGB_CELL_TITLE = MathUtil.convertARGBComponentsToInt(255, 128, 128, 128);
    
    private final String title;

    /**
     * The list being edited, held by reference: each new instance of this screen opened from here
     * receives this same list, so edits survive the screen being replaced.
     */
    private final List<VoronoiPointBiome> voronoiPoints;
    /**
     * One entry per point, in point order, rebuilt on every layout pass; list row i draws
     * voronoiPointGuis.get(i).
     */
    private final List<VoronoiPointGui> voronoiPointGuis;
    /**
     * Flat list of every biome button, five per point in BASE, BEACH, OCEAN, DEEP_OCEAN, RIVER
     * order; it is swapped into the screen's button list during mouse input so these buttons get
     * the inherited button handling.
     */
    private final List<GuiButton> voronoiButtonList;
    
    /**
     * Buttons drawn directly by func_73863_a and switched together by updateButtonValidity; the
     * two modal buttons are not in this set and are handled on their own.
     */
    private final Set<GuiButton> primaryButtons;
    /**
     * Maps a per-point control id to its point index, its biome or climate type and the control
     * itself; clicks and text edits look up their source here.
     */
    private final BiMap<Integer, Triple<Integer, BiomeType, GuiButton>> buttonMap;
    private final BiMap<Integer, Triple<Integer, ClimateType, GuiTextField>> fieldMap;
    /**
     * Id source for per-point controls; reset before each rebuild so point i's controls always get
     * the same ids.
     */
    private final IntegerReference guiId;
    
    /**
     * Hover trackers for the confirm and switch buttons, used to show the duplicate-climate
     * warning while those two buttons are disabled.
     */
    private final GuiBoundsChecker confirmBounds;
    private final GuiBoundsChecker switchBounds;
    
    private final int initialSetting;
    /**
     * Each flag is true only if its setting is on and the biome source built in the constructor
     * implements the matching resolver interface; when false, the matching biome buttons stay
     * disabled. The ocean flag governs both the OCEAN and DEEP_OCEAN buttons.
     */
    private final boolean replaceBeachBiomes;
    private final boolean replaceOceanBiomes;
    private final boolean replaceRiverBiomes;
    
    private GuiButton buttonSwitch;
    private GuiButton buttonAdd;
    private GuiButton buttonCopy;
    private GuiButton buttonDelete;
    private GuiButton buttonClear;
    private GuiButton buttonModalConfirm;
    private GuiButton buttonModalCancel;
    
    private ListVoronoiSetting list;
    /**
     * NONE, or the confirmation dialog now open; while it is not NONE only the two modal buttons
     * are enabled.
     */
    private ModalState modalState;
    /**
     * Rain and temperature of the first point found sharing its climate with another point, or
     * null when every climate differs.
     */
    private Tuple<Float, Float> invalidPoint;
    
    /**
     * Time of the last modal state change; canInteract blocks input until 250 ms after it.
     */
    private long confirmExitTime;
    /**
     * Index of the list row under the mouse, or -1; written by the list's mouse handling and read
     * when choosing a cell's text colors.
     */
    private int hoveredElement;
    private long hoveredTime;
    /**
     * Scroll offset carried into rebuilt layouts and into new instances of this screen, so
     * replacing the screen keeps the list position.
     */
    private int amountScrolled;
    /**
     * True until the first layout pass, which scrolls to the initially selected cell; later passes
     * restore amountScrolled instead.
     */
    private boolean initialOpen;
    
    public GuiScreenCustomizeVoronoiSettingsAdvanced(
        GuiScreenCustomizeWorld parent,
        ResourceLocation registryKey,
        List<VoronoiPointBiome> voronoiPoints,
        int initialSetting,
        int amountScrolled
    ) {
        // Settings are parsed from the parent's current settings string, and a biome source is
        // built from them with seed 0; that source is used here only to test which resolver
        // interfaces it implements.
        super(parent, registryKey);
        
        ModernBetaGeneratorSettings settings = ModernBetaGeneratorSettings.Factory
            .jsonToFactory(this.parent.getSettingsString())
            .build();
        
        BiomeSource biomeSource = ModernBetaRegistries.BIOME_SOURCE
            .get(settings.biomeSource)
            .apply(0L, settings);
        
        this.title = I18n.func_135052_a(PREFIX_ADV + "title");
        
        this.voronoiPoints = voronoiPoints;
        this.voronoiPointGuis = new ArrayList<>();
        this.voronoiButtonList = new ArrayList<>();
        
        this.primaryButtons = new HashSet<>();
        this.buttonMap = HashBiMap.create();
        this.fieldMap = HashBiMap.create();
        this.guiId = new IntegerReference(INITIAL_GUI_ID);
        
        this.confirmBounds = new GuiBoundsChecker();
        this.switchBounds = new GuiBoundsChecker();
        
        this.initialSetting = initialSetting;
        this.replaceBeachBiomes = settings.replaceBeachBiomes && biomeSource instanceof BiomeResolverBeach;
        this.replaceOceanBiomes = settings.replaceOceanBiomes && biomeSource instanceof BiomeResolverOcean;
        this.replaceRiverBiomes = settings.replaceRiverBiomes && biomeSource instanceof BiomeResolverRiver;
        
        // The given selection is not applied here; it is used when the list is first built in the
        // layout pass, where ListVoronoiSetting clamps it to the range -1 to size - 1.
        this.amountScrolled = amountScrolled;
        this.hoveredElement = -1;
        this.modalState = ModalState.NONE;
        
        this.initialOpen = true;
    }
    
    /**
     * Opens the editor on the points deserialized from the parent's settings, with the first cell
     * selected and no scroll.
     */
    public GuiScreenCustomizeVoronoiSettingsAdvanced(GuiScreenCustomizeWorld parent, ResourceLocation registryKey) {
        this(
            parent,
            registryKey,
            VoronoiClimateMap.tryDeserializePoints(
                ModernBetaGeneratorSettings.Factory.jsonToFactory(parent.getSettingsString()).build()
            ),
            0,
            0
        );
    }

    /**
     * Lays out the screen and can run again on the same instance: it moves the inherited confirm
     * and cancel buttons, creates the extra buttons, and rebuilds every per-point GUI. With a 400
     * by 240 screen, x is 200, the top row sits at y 190 and the bottom row at 213; confirm spans
     * 202 to 366 above switch (202 to 282) and cancel (286 to 366), while add and copy start at 34
     * and 118 with delete and clear below them.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        this.voronoiButtonList.clear();
        
        // Initialize relative coordinates
        int x = this.field_146294_l / 2;
        int y = this.field_146295_m / 2;
        
        int modalTY = GuiScreenCustomizeVoronoiSettingsAdvanced.MODAL_S_HEIGHT;

        int confirmX = x + 2;
        int previewX = x + 2;
        
        // Reduces to x + 86, placing cancel 4 pixels right of the 80-wide switch button that
        // starts at x + 2.
        int cancelX = x + BUTTON_S_WIDTH + BUTTON_L_WIDTH - BUTTON_S_WIDTH * 2 + 2;
        
        int addX = x - BUTTON_L_WIDTH - 2;
        int copyX = x - BUTTON_S_WIDTH - 2;
        int deleteX = x - BUTTON_L_WIDTH - 2;
        int clearX = x - BUTTON_S_WIDTH - 2;
        
        // Two rows 23 pixels apart, the top one MODAL_S_HEIGHT above the screen's bottom edge.
        int rowTop = this.field_146295_m - modalTY;
        int rowBot = this.field_146295_m - modalTY + 23;
        
        // Modify existing buttons to match updated buttons
        GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(this.buttonConfirm, confirmX, rowTop);
        GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(this.buttonCancel, cancelX, rowBot);
        
        this.buttonConfirm.field_146120_f = BUTTON_L_WIDTH;
        this.buttonCancel.field_146120_f = BUTTON_S_WIDTH;
        
        // Initialize extra buttons
        this.buttonSwitch = this.func_189646_b(
            new GuiButton(
                GUI_ID_SWITCH,
                previewX,
                rowBot,
                BUTTON_S_WIDTH,
                20,
                I18n.func_135052_a(PREFIX_ADV + "switch")
            )
        );
        this.buttonAdd = this.func_189646_b(
            new GuiButton(
                GUI_ID_ADD,
                addX,
                rowTop,
                BUTTON_S_WIDTH,
                20,
                I18n.func_135052_a(PREFIX_ADV + "add")
            )
        );
        this.buttonCopy = this.func_189646_b(
            new GuiButton(
                GUI_ID_COPY,
                copyX,
                rowTop,
                BUTTON_S_WIDTH,
                20,
                I18n.func_135052_a(PREFIX_ADV + "copy")
            )
        );
        this.buttonDelete = this.func_189646_b(
            new GuiButton(
                GUI_ID_DELETE,
                deleteX,
                rowBot,
                BUTTON_S_WIDTH,
                20,
                I18n.func_135052_a(PREFIX_ADV + "delete")
            )
        );
        this.buttonClear = this.func_189646_b(
            new GuiButton(
                GUI_ID_CLEAR,
                clearX,
                rowBot,
                BUTTON_S_WIDTH,
                20,
                I18n.func_135052_a(PREFIX_ADV + "clear")
            )
        );
        // The modal buttons sit side by side around x, 25 pixels above the modal box's bottom edge
        // at y + 50.
        this.buttonModalConfirm = this.func_189646_b(
            new GuiButton(
                GUI_ID_MODAL_CONFIRM,
                x - 62,
                y + GuiScreenCustomizeVoronoiSettingsAdvanced.MODAL_S_HEIGHT - 25,
                60,
                20,
                I18n.func_135052_a(PREFIX_ADV + "confirm")
            )
        );
        this.buttonModalCancel = this.func_189646_b(
            new GuiButton(
                GUI_ID_MODAL_CANCEL,
                x + 2,
                y + GuiScreenCustomizeVoronoiSettingsAdvanced.MODAL_S_HEIGHT - 25,
                60,
                20,
                I18n.func_135052_a("gui.cancel")
            )
        );

        // Initialize biome selection buttons and slots with coordinates
        this.guiId.reset();
        // With the counter reset to 50 and the maps cleared, point i gets buttons 50 + 7i to 54 +
        // 7i and fields 55 + 7i and 56 + 7i; point 1, for example, uses 57 to 63. Clearing first
        // drops entries left by points that no longer exist.
        this.voronoiPointGuis.clear();
        
        this.primaryButtons.clear();
        this.buttonMap.clear();
        this.fieldMap.clear();
        
        this.primaryButtons.add(this.buttonConfirm);
        this.primaryButtons.add(this.buttonCancel);
        this.primaryButtons.add(this.buttonSwitch);
        this.primaryButtons.add(this.buttonAdd);
        this.primaryButtons.add(this.buttonCopy);
        this.primaryButtons.add(this.buttonDelete);
        this.primaryButtons.add(this.buttonClear);
        
        // Buttons go into voronoiButtonList in the same five-type order that VoronoiPointGui
        // creates them.
        for (int i = 0; i < this.voronoiPoints.size(); ++i) {
            VoronoiPointGui gui = new VoronoiPointGui(this, this.guiId, i, this.voronoiPoints.get(i));
            
            this.voronoiButtonList.add(gui.buttons.get(BiomeType.BASE).func_76340_b());
            this.voronoiButtonList.add(gui.buttons.get(BiomeType.BEACH).func_76340_b());
            this.voronoiButtonList.add(gui.buttons.get(BiomeType.OCEAN).func_76340_b());
            this.voronoiButtonList.add(gui.buttons.get(BiomeType.DEEP_OCEAN).func_76340_b());
            this.voronoiButtonList.add(gui.buttons.get(BiomeType.RIVER).func_76340_b());
            
            this.voronoiPointGuis.add(gui);
        }
        
        // A rebuild on the same instance keeps the current selection; only a new instance uses
        // initialSetting.
        this.list = this.list != null
            ? new ListVoronoiSetting(this, this.list.selected)
            : new ListVoronoiSetting(this, this.initialSetting);
        
        final int slotHeight = ListVoronoiSetting.SLOT_HEIGHT + ListVoronoiSetting.SLOT_PADDING;

        int slotSelected = this.list.selected;
        // Counts whole rows that fit between the list paddings, each row 154 pixels tall; if
        // field_148158_l is 400, (400 - 32 - 54) / 154 gives 2.
        int slotsDisplayed = (this.list.field_148158_l - ListVoronoiSetting.LIST_PADDING_TOP - ListVoronoiSetting.LIST_PADDING_BOTTOM) / slotHeight;

        if (this.initialOpen) {
            // When the selected row lies past the visible ones, the two terms add up to slotHeight
            // * slotSelected, scrolling so the selected row starts at the top; selecting row 3
            // with 2 rows shown passes 462. The offset read back afterwards is stored for later
            // passes.
            if (slotSelected > slotsDisplayed - 1) {
                this.list.func_148145_f(slotHeight * (slotSelected - slotsDisplayed) + slotHeight * slotsDisplayed);
            }
    
            this.amountScrolled = this.list.func_148148_g();
    
            this.initialOpen = false;
        }
        else {
            // Later passes restore the saved offset because the list object has just been
            // recreated.
            this.list.func_148145_f(this.amountScrolled);
        }
        
        // Initialize button bounds
        this.confirmBounds
            .updateBounds(
                this.buttonConfirm.field_146128_h, 
                this.buttonConfirm.field_146129_i, 
                this.buttonConfirm.field_146120_f, 
                this.buttonConfirm.field_146121_g
            );
        
        // Like the confirm bounds above, these copy the button's final position and size, so they
        // must be taken after the buttons are placed.
        this.switchBounds
            .updateBounds(
                this.buttonSwitch.field_146128_h, 
                this.buttonSwitch.field_146129_i, 
                this.buttonSwitch.field_146120_f, 
                this.buttonSwitch.field_146121_g
            );
            
        // Runs last because it reads the rebuilt per-point GUIs, the new list's size and the
        // current modal state.
        this.updateButtonValidity();
    }

    /**
     * Draws the list first, which also places and draws each visible cell's controls, then the
     * title and primary buttons, then the modal and the warning tooltip on top.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        
        this.list.func_148128_a(mouseX, mouseY, partialTicks);
        
        this.func_73732_a(this.field_146289_q, this.title, this.field_146294_l / 2, screenTitleHeight, screenTitleColor);
        
        // Only primaryButtons are drawn here; per-point buttons are drawn by their cells, and the
        // modal buttons only inside the modal branch below.
        for(GuiButton button : this.primaryButtons) {
            button.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }
        
        // The modal fills the whole screen with color Integer.MIN_VALUE, outlines a box of x ± 100
        // by y ± 50 with one color on the top and left edges and another on the bottom and right,
        // fills the box with the texture bound by func_110577_a, then writes the prompt and
        // description.
        if (this.modalState != ModalState.NONE) {
            // Dim background, then top, bot, left, right borders
            Gui.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, Integer.MIN_VALUE);
            
            int x = this.field_146294_l / 2;
            int y = this.field_146295_m / 2;
            
            int modalTX = GuiScreenCustomizeVoronoiSettingsAdvanced.MODAL_S_WIDTH;
            int modalTY = GuiScreenCustomizeVoronoiSettingsAdvanced.MODAL_S_HEIGHT;
            
            func_73730_a(
                x - modalTX - 1, 
                x + modalTX, 
                y - modalTY - 1, 
                0xFFE0E0E0
            );
            func_73730_a(
                x - modalTX - 1, 
                x + modalTX, 
                y + modalTY, 
                0xFFA0A0A0
            );
            func_73728_b(
                x - modalTX - 1, 
                y - modalTY - 1, 
                y + modalTY, 
                0xFFE0E0E0
            );
            func_73728_b(
                x + modalTX, 
                y - modalTY - 1, 
                y + modalTY, 
                0xFFA0A0A0
            );

            GlStateManager.func_179140_f();
            GlStateManager.func_179106_n();

            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = tessellator.func_178180_c();
            
            this.field_146297_k.func_110434_K().func_110577_a(GuiScreenCustomizeWorld.field_110325_k);
            
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181709_i);
            bufferbuilder.func_181662_b(x - modalTX, y + modalTY, 0.0D).func_187315_a(0.0D, 2.65625D).func_181669_b(64, 64, 64, 64).func_181675_d();
            bufferbuilder.func_181662_b(x + modalTX, y + modalTY, 0.0D).func_187315_a(5.625D, 2.65625D).func_181669_b(64, 64, 64, 64).func_181675_d();
            bufferbuilder.func_181662_b(x + modalTX, y - modalTY, 0.0D).func_187315_a(5.625D, 0.0D).func_181669_b(64, 64, 64, 64).func_181675_d();
            bufferbuilder.func_181662_b(x - modalTX, y - modalTY, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(64, 64, 64, 64).func_181675_d();
            tessellator.func_78381_a();
            
            String prompt = "";
            String description = "";
            
            switch (this.modalState) {
                case CLEAR:
                    prompt = I18n.func_135052_a(PREFIX_ADV + "clear.title");
                    description = I18n.func_135052_a(PREFIX_ADV + "clear.confirm");
                    this.func_73732_a(
                        this.field_146289_q, 
                        description, 
                        x, 
                        y - 8, 
                        0xFFA0A0
                    );
                    break;
                case DELETE:
                    prompt = I18n.func_135052_a(PREFIX_ADV + "delete.title");
                    // Cells are numbered from 1 in the text, so with index 2 selected the prompt
                    // asks about cell 3.
                    description = 
                        String.format("%s %s?", 
                            I18n.func_135052_a(PREFIX_ADV + "delete.confirm"),
                            String.format("%s %d", 
                                I18n.func_135052_a(PREFIX_ADV + "cell"),
                                this.list.selected + 1
                            )
                        );
                    this.func_73732_a(
                        this.field_146289_q, 
                        description, 
                        x, 
                        y - 8, 
                        0xFFA0A0
                    );
                    break;
                default:
                    break;
            }
            
            this.func_73732_a(
                this.field_146289_q, 
                prompt, 
                x, 
                y - modalTY + 10, 
                0xFFFFFF
            );
            
            this.buttonModalConfirm.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
            this.buttonModalCancel.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }
        
        this.confirmBounds.updateHovered(mouseX, mouseY);
        this.switchBounds.updateHovered(mouseX, mouseY);
        
        // The warning appears only when no modal is open, a duplicate climate exists and the mouse
        // is over confirm or switch, the two buttons updateButtonValidity disables in that case.
        if (this.modalState == ModalState.NONE
            && this.invalidPoint != null
            && (this.confirmBounds.isHovered() || this.switchBounds.isHovered())
        ) {
            this.func_146279_a(
                I18n.func_135052_a(PREFIX_ADV + "warning"), 
                mouseX, 
                mouseY
            );
        }
    }

    /**
     * Passes the update to every climate field of every point, not only the visible ones.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        
        for(Triple<Integer, ClimateType, GuiTextField> field : this.fieldMap.values()) {
            field.getThird().func_146178_a();
        }
    }
    
    @Override
    public void func_146274_d() throws IOException {
        // Converts the raw mouse Y to screen coordinates by scaling by field_146295_m /
        // field_71440_d and flipping the axis: with 240 and 480, a raw Y of 400 gives 240 - 200 -
        // 1 = 39.
        int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        
        // All mouse input, scrolling included, is dropped until 250 ms after a modal opens or
        // closes.
        if(!this.canInteract()) return;
        
        // The list handles input and records its scroll offset only while no modal is open.
        if(this.modalState == ModalState.NONE) {
            this.list.func_178039_p();
            this.amountScrolled = this.list.func_148148_g();
        }
            
        // When the pointer is inside the list area, the per-point buttons replace the screen's
        // button list for one pass of inherited mouse handling, and the original buttons are put
        // back before the normal pass. When it is above or below the list area, per-point buttons
        // get no mouse handling at all.
        if(!this.outsideListBoundaries(mouseY, 0)) {
            // Hack - Add the VoronoiPointBiome buttons to the button list to do all the boring stuff like hover, and then quickly remove
            List<GuiButton> prevList = new ArrayList<GuiButton>();
            prevList.addAll(this.field_146292_n);
            this.field_146292_n.clear();
            this.field_146292_n.addAll(this.voronoiButtonList);
            
            super.func_146274_d();
            
            this.field_146292_n.clear();
            this.field_146292_n.addAll(prevList);
        }
        
        super.func_146274_d();
    }

    /**
     * Only text entries change state here; the boolean and float responses are left empty.
     */
    @Override
    public void func_175321_a(int id, boolean value) {
    }

    @Override
    public void func_175320_a(int id, float value) {
    }

    /**
     * Handles an edit to a climate field: the text is parsed, with unparsable text such as ""
     * taken as 0, formatted with FLOAT_FORMAT and stored on the point and climate type that
     * fieldMap gives for the field's id. The field is rewritten only when the value read back
     * differs from the parsed one, so an empty field keeps its empty text when 0 reads back.
     */
    @Override
    public void func_175319_a(int id, String value) {
        float entryValue = 0.0f;
        float newEntryValue = 0.0f;
        
        try {
            entryValue = Float.parseFloat(value);
        } catch(NumberFormatException e) {}

        Triple<Integer, ClimateType, GuiTextField> triple = this.fieldMap.get(id);
        int pointNdx = triple.getFirst();
        ClimateType type = triple.getSecond();
        GuiTextField field = triple.getThird();
        
        // Truncate value
        String truncatedValue = VoronoiPointBiome.FLOAT_FORMAT.format(entryValue);
        
        // Parsing the formatted string back means the stored value keeps only the precision that
        // FLOAT_FORMAT prints.
        this.voronoiPoints.get(pointNdx).setClimate(type, new Float(truncatedValue));
        newEntryValue = this.voronoiPoints.get(pointNdx).getClimate(type);
        
        // Exact float comparison: a value rounded by FLOAT_FORMAT, or changed by setClimate, no
        // longer equals entryValue, so the field text is replaced with the stored value.
        if(newEntryValue != entryValue) {
            field.func_146180_a(VoronoiPointBiome.FLOAT_FORMAT.format(newEntryValue));
        }
        
        this.updateButtonValidity();
    }

    /**
     * Stores the points as serialized text, compressed and Base64-encoded, in the BIOME_MAP custom
     * property; the cast requires that property to be a StringProperty.
     */
    @Override
    protected void finalizeSettings() {
        StringProperty property = (StringProperty)this.settings.customProperties.get(SettingTags.BIOME_MAP);
        property.setValue(CompressUtil.compressBase64(VoronoiClimateMap.serializePoints(this.voronoiPoints)));
    }
    
    /**
     * A per-point biome button opens the biome picker for its point: the consumer writes the
     * chosen string into the point at the captured index and type, and the button's registry name
     * string is passed as the initial choice. Per-point ids start at 50, so such a click never
     * also matches a case in the switch below.
     */
    @Override
    protected void func_146284_a(GuiButton guiButton) throws IOException {
        if(this.canInteract() && this.buttonMap.containsKey(guiButton.field_146127_k)) {
            Triple<Integer, BiomeType, GuiButton> button = this.buttonMap.get(guiButton.field_146127_k);
            
            int ndx = button.getFirst();
            BiomeType type = button.getSecond();
            String initial = this.voronoiPointGuis.get(ndx).buttons.get(type).func_76341_a();
            
            Consumer<String> consumer = str -> {
                this.voronoiPoints.get(ndx).setBiome(type, str);
            };
            
            // Turns a biome registry key into the display text of the biome found in Forge's biome
            // registry.
            Function<ResourceLocation, String> nameFormatter = key -> ForgeRegistries.BIOMES.getValue(key).func_185359_l();
            
            this.field_146297_k.func_147108_a(
                new GuiScreenCustomizeVoronoiBiome(
                    this,
                    consumer,
                    nameFormatter,
                    initial,
                    "biome"
                )
            );
        }

        switch (guiButton.field_146127_k) {
            case GUI_ID_SWITCH:
                this.field_146297_k.func_147108_a(
                    new GuiScreenCustomizeVoronoiSettingsVisual(
                        this.parent,
                        this.registryKey,
                        this.voronoiPoints,
                        this.list.selected
                    )
                );
                break;
            // Add and copy insert after the selected cell, so the selection handed to the new
            // screen still marks the original cell and the new point sits just below it; with
            // cells 0 to 2 and 1 selected, the new point becomes index 2 and the old index 2 moves
            // to 3.
            case GUI_ID_ADD:
                VoronoiPointBiome nextPoint = VoronoiPointBiome.create(VoronoiPointBiomes.PLAINS);
                
                this.voronoiPoints.add(this.list.selected + 1, nextPoint);
                
                this.field_146297_k.func_147108_a(
                    new GuiScreenCustomizeVoronoiSettingsAdvanced(
                        this.parent,
                        this.registryKey,
                        this.voronoiPoints,
                        this.list.selected,
                        this.amountScrolled
                    )
                );
                
                break;
            case GUI_ID_COPY:
                // Copy builds the new point from the selected one through VoronoiPointBiome.create
                // instead of starting from PLAINS.
                VoronoiPointBiome prevPoint = this.voronoiPoints.get(this.list.selected);
                nextPoint = VoronoiPointBiome.create(prevPoint);

                this.voronoiPoints.add(this.list.selected + 1, nextPoint);
                
                this.field_146297_k.func_147108_a(
                    new GuiScreenCustomizeVoronoiSettingsAdvanced(
                        this.parent,
                        this.registryKey,
                        this.voronoiPoints,
                        this.list.selected,
                        this.amountScrolled
                    )
                );
                
                break;
            case GUI_ID_DELETE:
            case GUI_ID_CLEAR:
                // Delete and clear only open the confirmation dialog; the list changes only when
                // its confirm button is pressed.
                this.updateModalState(guiButton.field_146127_k == GUI_ID_DELETE ? ModalState.DELETE : ModalState.CLEAR);
                break;
            case GUI_ID_MODAL_CONFIRM:
            case GUI_ID_MODAL_CANCEL:
                if(guiButton.field_146127_k == GUI_ID_MODAL_CONFIRM) {
                    // Confirm modal state
                    switch(this.modalState) {
                        case DELETE:
                            // Min of one cell
                            if (this.voronoiPoints.size() > 1) {
                                this.voronoiPoints.remove(this.list.selected);
                                
                                // Clamps the old index to the shortened list: with 5 cells and the
                                // last (4) deleted, the new screen selects 3; otherwise the same
                                // index now points at the cell after the deleted one.
                                int nextSelected = MathHelper.func_76125_a(this.list.selected, 0, this.voronoiPoints.size() - 1);
                                
                                this.field_146297_k.func_147108_a(
                                    new GuiScreenCustomizeVoronoiSettingsAdvanced(
                                        this.parent,
                                        this.registryKey,
                                        this.voronoiPoints,
                                        nextSelected,
                                        this.amountScrolled
                                    )
                                );
                            }
                            break;
                        case CLEAR:
                            // Clearing leaves a single point built from VoronoiPointBiomes.PLAINS,
                            // and the new screen starts at cell 0 with no scroll.
                            this.voronoiPoints.clear();
                            this.voronoiPoints.add(VoronoiPointBiome.create(VoronoiPointBiomes.PLAINS));
                            
                            this.field_146297_k.func_147108_a(
                                new GuiScreenCustomizeVoronoiSettingsAdvanced(
                                    this.parent,
                                    this.registryKey,
                                    this.voronoiPoints,
                                    0,
                                    0
                                )
                            );
                            break;
                        default:
                            break;
                    }
                }
                
                // Both modal buttons close the dialog; cancel does nothing else. The state change
                // also starts the 250 ms input block again.
                this.updateModalState(ModalState.NONE);
                break;
            default:
                break;
        }
        
        // The inherited handler then runs for every click, and control states are worked out again
        // from the possibly changed modal state.
        super.func_146284_a(guiButton);

        this.updateButtonValidity();
    }

    /**
     * Each climate field gets the click and reacts to its coordinates, except during the 250 ms
     * after a modal change, when no field gets it.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int clicked) throws IOException {
        super.func_73864_a(mouseX, mouseY, clicked);
        
        for(Triple<Integer, ClimateType, GuiTextField> field : this.fieldMap.values()) {
            if(this.canInteract()) {
                // Normal field mouse-click handling stuff
                field.getThird().func_146192_a(mouseX, mouseY, clicked);
            }
        }
        
        this.updateButtonValidity();

    }

    /**
     * Every climate field receives the key, and the last field whose func_146206_l returns true
     * afterwards becomes the target of the up and down keys.
     */
    @Override
    protected void func_73869_a(char character, int keyCode) throws IOException {
        super.func_73869_a(character, keyCode);
        
        GuiTextField focusedField = null;
        
        for(Triple<Integer, ClimateType, GuiTextField> triple : this.fieldMap.values()) {
            GuiTextField field = triple.getThird();
            field.func_146201_a(character, keyCode);
            if(field.func_146206_l()) {
                focusedField = field;
            }
        }
        
        // Up, down keys to increment/decrement by 0.1
        switch(keyCode) {
            case Keyboard.KEY_UP:
                this.modifyFocusValue(0.1f, focusedField);
                break;
            case Keyboard.KEY_DOWN:
                this.modifyFocusValue(-0.1f, focusedField);
                break;
            default:
                break;
        }

        this.updateButtonValidity();
    }
    
    /**
     * Steps the field's number by the increment, clamps it to 0 to 1 and stores it; "0.95" with
     * the up key gives 1.05, clamped to 1.0. A null field or unparsable text such as "" leaves
     * everything unchanged.
     */
    private void modifyFocusValue(float amount, GuiTextField field) {
        if(field == null) {
            return;
        }
        
        float increment = amount;
        
        // Decrease increment value if shift is held, and again if ctrl is also held
        if(GuiScreen.func_146272_n()) {
            increment *= 0.1f;
            
            if(GuiScreen.func_146271_m()) {
                increment *= 0.1f;
            }
        }

        Float textValue = Floats.tryParse(field.func_146179_b());
        
        if(textValue == null) {
            return;
        }
        
        textValue += increment;
        textValue = MathHelper.func_76131_a(textValue, 0.0f, 1.0f);
        
        String textString = VoronoiPointBiome.FLOAT_FORMAT.format(textValue);
            
        field.func_146180_a(textString);
        // The point is updated by calling the responder directly with the field's id, which
        // fieldMap maps back to the point and climate type.
        this.func_175319_a(field.func_175206_d(), textString);
    }
    
    /**
     * Sets every control's enabled and visible state from the modal state; call it after anything
     * that changes the modal state, the selection, the point count or a climate value.
     */
    private void updateButtonValidity() {
        switch(this.modalState) {
            case CLEAR:
            case DELETE:
                // Disable all buttons associated with VoronoiPoint GUIs
                for(int i = 0; i < this.voronoiPointGuis.size(); ++i) {
                    VoronoiPointGui gui = this.voronoiPointGuis.get(i);
                    
                    // Disable all buttons associated with this slot
                    gui.buttons.get(BiomeType.BASE).func_76340_b().field_146124_l = false;
                    gui.buttons.get(BiomeType.BEACH).func_76340_b().field_146124_l = false;
                    gui.buttons.get(BiomeType.OCEAN).func_76340_b().field_146124_l = false;
                    gui.buttons.get(BiomeType.DEEP_OCEAN).func_76340_b().field_146124_l = false;
                    gui.buttons.get(BiomeType.RIVER).func_76340_b().field_146124_l = false;
                    
                    gui.fields.get(ClimateType.TEMP).func_146184_c(false);
                    gui.fields.get(ClimateType.RAIN).func_146184_c(false);
                }
                
                // Disable all buttons associated with main GUI
                for (GuiButton button : this.primaryButtons) {
                    button.field_146124_l = false;
                }
    
                // Show and enable modal buttons
                this.buttonModalConfirm.field_146125_m = true;
                this.buttonModalCancel.field_146125_m = true;
                this.buttonModalConfirm.field_146124_l = true;
                this.buttonModalCancel.field_146124_l = true;
                
                break;
            case NONE:
                // Enable buttons associated with VoronoiPoint GUIs
                for(int i = 0; i < this.voronoiPointGuis.size(); ++i) {
                    VoronoiPointGui gui = this.voronoiPointGuis.get(i);
                    
                    // Enable all buttons associated with this slot
                    gui.buttons.get(BiomeType.BASE).func_76340_b().field_146124_l = true;
                    gui.buttons.get(BiomeType.BEACH).func_76340_b().field_146124_l = this.replaceBeachBiomes;
                    gui.buttons.get(BiomeType.OCEAN).func_76340_b().field_146124_l = this.replaceOceanBiomes;
                    gui.buttons.get(BiomeType.DEEP_OCEAN).func_76340_b().field_146124_l = this.replaceOceanBiomes;
                    gui.buttons.get(BiomeType.RIVER).func_76340_b().field_146124_l = this.replaceRiverBiomes;
                    
                    gui.fields.get(ClimateType.TEMP).func_146184_c(true);
                    gui.fields.get(ClimateType.RAIN).func_146184_c(true);
                }
                
                // Enable all buttons associated with main GUI
                for (GuiButton button : this.primaryButtons) {
                    button.field_146124_l = true;
                }
    
                // These overrides must follow the loop above, which has just enabled every primary
                // button. Delete is disabled with one cell or none, in line with the one cell that
                // a confirmed delete always keeps.
                if(this.list.func_148127_b() <= 1) {
                    this.buttonDelete.field_146124_l = false;
                }
                else {
                    this.buttonDelete.field_146124_l = true;
                }
                
                this.buttonModalConfirm.field_146125_m = false;
                this.buttonModalCancel.field_146125_m = false;
                this.buttonModalConfirm.field_146124_l = false;
                this.buttonModalCancel.field_146124_l = false;
                
                // Disable confirm and switch when points are invalid
                this.invalidPoint = this.validatePoints();
                this.buttonSwitch.field_146124_l = this.invalidPoint == null;
                this.buttonConfirm.field_146124_l = this.invalidPoint == null;

                break;
            default:
                break;
        }
    }
    
    /**
     * Only a real change restarts the input delay, so setting the state already in place keeps the
     * old timestamp.
     */
    private void updateModalState(ModalState state) {
        if (this.modalState != state) {
            this.confirmExitTime = System.currentTimeMillis();
        }
        
        this.modalState = state;
    }

    /**
     * Checks every ordered pair of different points with hasSameClimate and returns the first
     * match's rain and temperature, in that order; with one point, or all climates distinct, it
     * returns null. The work grows with the square of the point count.
     */
    private Tuple<Float, Float> validatePoints() {
        for (int i = 0; i < this.voronoiPoints.size(); ++i) {
            VoronoiPointBiome point = this.voronoiPoints.get(i);
            for (int j = 0; j < this.voronoiPoints.size(); ++j) {
                VoronoiPointBiome other = this.voronoiPoints.get(j);
                if (i != j && point.hasSameClimate(other)) {
                    return new Tuple<>(
                        point.getClimate(VoronoiPointBiome.ClimateType.RAIN),
                        point.getClimate(VoronoiPointBiome.ClimateType.TEMP)
                    );
                }
            }
        }

        return null;
    }

    /**
     * True once more than 250 ms have passed since the last modal change; confirmExitTime starts
     * at 0, so input is allowed from the start.
     */
    private boolean canInteract() {
        return System.currentTimeMillis() - this.confirmExitTime > 250;
    }
    
    /**
     * The top and bottom margins are the list's LIST_PADDING_TOP and
     * LIST_PADDING_BOTTOM. The top test adds padding, so a cell is hidden only when its bottom is
     * above the list. The bottom test hides it as soon as its top reaches the bottom edge. For
     * example, with a height of 240 the bottom edge is 186.
     */
    private boolean outsideListBoundaries(int y, int padding) {
        return y + padding <= ListVoronoiSetting.LIST_PADDING_TOP || y >= this.field_146295_m - ListVoronoiSetting.LIST_PADDING_BOTTOM;
    }
    
    /**
     * Moves a control in place; cells call these each time they are drawn, so controls created at
     * 0, 0 get their real position when their cell is first drawn.
     */
    private static void updateButtonPos(GuiButton button, int x, int y) {
        button.field_146128_h = x;
        button.field_146129_i = y;
    }
    
    private static void updateFieldPos(GuiTextField field, int x, int y) {
        field.field_146209_f = x;
        field.field_146210_g = y;
    }
    
    /**
     * Holds the five biome buttons and two climate fields of one point. Construction registers
     * each control's id with the parent's buttonMap or fieldMap, taking seven consecutive ids from
     * the shared counter: the five buttons first, then temperature and rainfall.
     */
    @SideOnly(Side.CLIENT)
    private static class VoronoiPointGui {
        /**
         * Fields are 4 pixels narrower than buttons, and the cell layout places them 2 pixels
         * further right than the buttons.
         */
        public static final int BUTTON_WIDTH = 128;
        public static final int BUTTON_HEIGHT = 20;
        
        public static final int FIELD_WIDTH = 124;
        public static final int FIELD_HEIGHT = 20;
        
        private final GuiScreenCustomizeVoronoiSettingsAdvanced parent;
        
        public final Map<BiomeType, Tuple<String, GuiButton>> buttons;
        public final Map<ClimateType, GuiTextField> fields;
        
        public VoronoiPointGui(
            GuiScreenCustomizeVoronoiSettingsAdvanced parent, 
            IntegerReference id,
            int pointNdx, 
            VoronoiPointBiome point) {
            
            this.parent = parent;
            
            // Get biomes
            Biome baseBiome = point.getBiome(BiomeType.BASE);
            Biome beachBiome = point.getBiome(BiomeType.BEACH);
            Biome oceanBiome = point.getBiome(BiomeType.OCEAN);
            Biome deepOceanBiome = point.getBiome(BiomeType.DEEP_OCEAN);
            Biome riverBiome = point.getBiome(BiomeType.RIVER);
            
            // Get climate info
            float temp = point.getClimate(ClimateType.TEMP);
            float rain = point.getClimate(ClimateType.RAIN);
            
            // Create components
            FontRenderer fontRenderer = parent.field_146289_q;
            
            // ImmutableMap.builder keeps insertion order and the put arguments are evaluated in
            // sequence, so ids are drawn in BASE, BEACH, OCEAN, DEEP_OCEAN, RIVER order.
            this.buttons = ImmutableMap.<BiomeType, Tuple<String, GuiButton>>builder()
                .put(BiomeType.BASE, createButton(id.get(), pointNdx, BiomeType.BASE, baseBiome, parent.buttonMap, fontRenderer))
                .put(BiomeType.BEACH, createButton(id.get(), pointNdx, BiomeType.BEACH, beachBiome, parent.buttonMap, fontRenderer))
                .put(BiomeType.OCEAN, createButton(id.get(), pointNdx, BiomeType.OCEAN, oceanBiome, parent.buttonMap, fontRenderer))
                .put(BiomeType.DEEP_OCEAN, createButton(id.get(), pointNdx, BiomeType.DEEP_OCEAN, deepOceanBiome, parent.buttonMap, fontRenderer))
                .put(BiomeType.RIVER, createButton(id.get(), pointNdx, BiomeType.RIVER, riverBiome, parent.buttonMap, fontRenderer))
                .build();
            
            this.fields = ImmutableMap.<ClimateType, GuiTextField>builder()
                .put(ClimateType.TEMP, createField(id.get(), pointNdx, ClimateType.TEMP, parent.field_146289_q, parent.fieldMap))
                .put(ClimateType.RAIN, createField(id.get(), pointNdx, ClimateType.RAIN, parent.field_146289_q, parent.fieldMap))
                .build();
            
            // VALIDATOR is passed to func_175205_a and the parent screen, a
            // GuiPageButtonList.GuiResponder, to func_175207_a; the text is then set from the
            // point's climate, formatted by FLOAT_FORMAT.
            this.fields.get(ClimateType.TEMP).func_175205_a(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR);
            this.fields.get(ClimateType.RAIN).func_175205_a(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR);
            
            this.fields.get(ClimateType.TEMP).func_175207_a(this.parent);
            this.fields.get(ClimateType.RAIN).func_175207_a(this.parent);
            
            this.fields.get(ClimateType.TEMP).func_146180_a(VoronoiPointBiome.FLOAT_FORMAT.format(temp));
            this.fields.get(ClimateType.RAIN).func_146180_a(VoronoiPointBiome.FLOAT_FORMAT.format(rain));
        }
        
        /**
         * Draws all five buttons and both fields; the cell calls this only after placing them and
         * only when the cell is inside the list area.
         */
        public void draw(int mouseX, int mouseY, float ticks) {
            for(Tuple<String, GuiButton> button : this.buttons.values()) {
                button.func_76340_b().func_191745_a(this.parent.field_146297_k, mouseX, mouseY, ticks);
            }
            
            for(GuiTextField field : this.fields.values()) {
                field.func_146194_f();
            }
        }

        /**
         * Sets the visibility flag on all seven controls; the cell layout clears it for cells
         * outside the list area.
         */
        public void setVisible(boolean visible) {
            for(Tuple<String, GuiButton> button : this.buttons.values()) {
                button.func_76340_b().field_146125_m = visible;
            }

            for(GuiTextField field : this.fields.values()) {
                field.func_146189_e(visible);
            }
        }

        public void setEnabled(boolean enabled) {
            for(Tuple<String, GuiButton> button : this.buttons.values()) {
                button.func_76340_b().field_146124_l = enabled;
            }
            
            for(GuiTextField field : this.fields.values()) {
                field.func_146184_c(enabled);
            }
        }
        
        private static Tuple<String, GuiButton> createButton(
            int id, 
            int pointNdx,
            BiomeType type,
            Biome biome,
            BiMap<Integer, Triple<Integer, BiomeType, GuiButton>> buttonMap,
            FontRenderer fontRenderer
        ) {
            // Names wider than 118 pixels (button width minus 10) are cut by func_78269_a and get
            // ".." appended; names that fit are used as they are. The returned tuple pairs the
            // biome's registry name string with the button, and that string is later given to the
            // picker as its initial choice.
            int maxLen = VoronoiPointGui.BUTTON_WIDTH - 10;
            String biomeName = biome.func_185359_l();
            String biomeNameTrunc = fontRenderer.func_78269_a(biomeName, maxLen);
            biomeName = biomeName.equals(biomeNameTrunc) ? biomeName : biomeNameTrunc + "..";
            GuiButton button = new GuiButton(
                id,
                0,
                0,
                VoronoiPointGui.BUTTON_WIDTH,
                VoronoiPointGui.BUTTON_HEIGHT,
                biomeName
            );
            
            buttonMap.put(id, new Triple<Integer, BiomeType, GuiButton>(pointNdx, type, button));
            
            return new Tuple<String, GuiButton>(biome.getRegistryName().toString(), button);
        }
        
        private static GuiTextField createField(
            int id, 
            int pointNdx,
            ClimateType type,
            FontRenderer fontRenderer,
            BiMap<Integer, Triple<Integer, ClimateType, GuiTextField>> fieldMap
        ) {
            // Created at 0, 0 like the buttons and registered in fieldMap under the same id the
            // field is given, which lets the responder find its point and climate type.
            GuiTextField field = new GuiTextField(
                id,
                fontRenderer,
                0,
                0,
                VoronoiPointGui.FIELD_WIDTH,
                VoronoiPointGui.FIELD_HEIGHT
            );
            
            fieldMap.put(id, new Triple<Integer, ClimateType, GuiTextField>(pointNdx, type, field));
            
            return field;
        }
    }
    
    /**
     * Scrolling list with one 154-pixel row (148 plus 6 padding) per point, running from y 32 to
     * 54 pixels above the bottom. Its row width is fixed at 233, it tracks the selected index
     * itself, and it draws each cell by placing and drawing that point's controls.
     */
    @SideOnly(Side.CLIENT)
    private static class ListVoronoiSetting extends GuiSlot {
        private static final int LIST_PADDING_TOP = 32;
        private static final int LIST_PADDING_BOTTOM = 54;
        
        public static final int PADDING_FIELD_Y = 3;
        public static final int PADDING_END = 5;
        
        private static final int SLOT_HEIGHT = 148;
        private static final int SLOT_PADDING = 6;

        private final GuiScreenCustomizeVoronoiSettingsAdvanced parent;
        
        public int selected;

        public ListVoronoiSetting(GuiScreenCustomizeVoronoiSettingsAdvanced parent, int selected) {
            
            super(
                parent.field_146297_k, 
                parent.field_146294_l, 
                parent.field_146295_m, 
                LIST_PADDING_TOP, 
                parent.field_146295_m - LIST_PADDING_BOTTOM, 
                SLOT_HEIGHT + SLOT_PADDING
            );
            
            this.parent = parent;
            // Clamped so -1, meaning nothing selected, is allowed but no index past the last
            // point; 7 with 5 points becomes 4.
            this.selected = MathHelper.func_76125_a(selected, -1, parent.voronoiPoints.size() - 1);
        }

        /**
         * After the inherited input handling, finds the row under the mouse: the pointer's offset
         * into the scrolled content, less 4, divided by the 154-pixel row pitch, so an offset of
         * 320 gives row 2. hoveredElement becomes -1 when the pointer is outside the list's
         * vertical range, outside the centred 233-wide row, above the content, or past the last
         * row.
         */
        @Override
        public void func_178039_p() {
            super.func_178039_p();

            final int paddingR = 0;
                
            int listL = (this.field_148155_a - this.func_148139_c()) / 2;
            int listR = (this.field_148155_a + this.func_148139_c()) / 2 + paddingR;
            int listMouseY = this.field_148162_h - this.field_148153_b - this.field_148160_j + (int)this.field_148169_q - 4;
            int element = listMouseY / this.field_148149_f;

            boolean inListBounds = this.func_148141_e(this.field_148162_h) && this.field_148162_h >= this.field_148153_b && this.field_148162_h <= this.field_148154_c;
            boolean inSlotBounds = this.field_148150_g >= listL && this.field_148150_g <= listR;
            
            if(inListBounds && inSlotBounds && listMouseY >= 0 && element < this.func_148127_b()) {
                this.parent.hoveredElement = element;
                this.parent.hoveredTime = System.currentTimeMillis();
            }
            else {
                this.parent.hoveredElement = -1;
            }
        }

        @Override
        public int func_148139_c() {
            return 233;
        }

        /**
         * Reads the shared point list's size on each call, so the row count follows adds and
         * removals without the list being rebuilt.
         */
        @Override
        protected int func_148127_b() {
            return this.parent.voronoiPoints.size();
        }

        /**
         * Clicking a row only changes the selection and works out control states again.
         */
        @Override
        protected void func_148144_a(int selected, boolean isDoubleClick, int mouseX, int mouseY) {
            this.selected = selected;
            
            this.parent.updateButtonValidity();
        }

        @Override
        protected boolean func_148131_a(int selected) {
            return this.selected == selected;
        }

        @Override
        protected void func_148123_a() {
        }

        /**
         * Draws every row: rows lying beyond the list area are passed to func_192639_a, the
         * selected row gets an outline, and each row then draws itself. The outline is two quads,
         * an outer one in 128, 128, 128 from the row's left edge plus 4 to its right edge and an
         * inner black one inset by one pixel, leaving a one-pixel border; both are shifted down by
         * one.
         */
        @Override
        protected void func_192638_a(int insideLeft, int insideTop, int mouseX, int mouseY, float partialTicks) {
            int size = this.func_148127_b();
            
            final int paddingL = 4;
            final int paddingR = 0;
            final int paddingY = 1;
            
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = tessellator.func_178180_c();
            
            for (int slot = 0; slot < size; ++slot) {
                int y = insideTop + slot * this.field_148149_f + this.field_148160_j;
                // Rows are drawn 4 pixels shorter than their 154-pixel pitch, so 150 tall.
                int height = this.field_148149_f - 4;
                
                if (y > this.field_148154_c || y + height < this.field_148153_b) {
                    this.func_192639_a(slot, insideLeft, y, partialTicks);
                }
                
                // Selection outline
                if (this.field_148166_t && this.func_148131_a(slot)) {
                    int l = this.field_148152_e + (this.field_148155_a / 2 - this.func_148139_c() / 2) + paddingL;
                    int r = this.field_148152_e + this.field_148155_a / 2 + this.func_148139_c() / 2 + paddingR;
                    
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateManager.func_179090_x();
                    
                    bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181709_i);
                    bufferbuilder.func_181662_b(l, y + height + 2 + paddingY, 0.0D).func_187315_a(0.0D, 1.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                    bufferbuilder.func_181662_b(r, y + height + 2 + paddingY, 0.0D).func_187315_a(1.0D, 1.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                    bufferbuilder.func_181662_b(r, y - 2 + paddingY, 0.0D).func_187315_a(1.0D, 0.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                    bufferbuilder.func_181662_b(l, y - 2 + paddingY, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                    bufferbuilder.func_181662_b(l + 1, y + height + 1 + paddingY, 0.0D).func_187315_a(0.0D, 1.0D).func_181669_b(0, 0, 0, 255).func_181675_d();
                    bufferbuilder.func_181662_b(r - 1, y + height + 1 + paddingY, 0.0D).func_187315_a(1.0D, 1.0D).func_181669_b(0, 0, 0, 255).func_181675_d();
                    bufferbuilder.func_181662_b(r - 1, y - 1 + paddingY, 0.0D).func_187315_a(1.0D, 0.0D).func_181669_b(0, 0, 0, 255).func_181675_d();
                    bufferbuilder.func_181662_b(l + 1, y - 1 + paddingY, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(0, 0, 0, 255).func_181675_d();
                    tessellator.func_78381_a();
                    
                    GlStateManager.func_179098_w();
                }
                
                // Every slot is drawn; each one hides its own components when outside the list
                this.func_192637_a(slot, insideLeft, y, height, mouseX, mouseY, partialTicks);
            }
        }

        /**
         * Lays out and draws one cell. Controls sit in a right column starting at iX, 99 pixels
         * right of the row's left edge (233 - 128 - 6), with labels on the left; the cell title
         * and 1-based number are drawn outside the row, right-aligned to its left edge.
         */
        @Override
        protected void func_192637_a(
            int slotIndex, 
            int x, 
            int y, 
            int height, 
            int mouseX, 
            int mouseY, 
            float partialTicks
        ) {
            VoronoiPointGui gui = this.parent.voronoiPointGuis.get(slotIndex);
            VoronoiPointBiome point = this.parent.voronoiPoints.get(slotIndex);

            // Relative coordinates and padding
            final int initialPaddingL = 2;
            final int initialPaddingR = 0;
            final int initialPaddingY = 2;
            
            final int paddingX = 0;
            final int paddingY = 0;

            // Colors
            boolean hovered = this.parent.hoveredElement == slotIndex;
            
            int nameColor = hovered && this.parent.modalState == ModalState.NONE ? 
                0xFFFFA0 : 0xFFFFFF;
            int descColor = hovered && this.parent.modalState == ModalState.NONE ? 
                0xA0A041 : 0xA0A0A0;

            // A cell takes the warning color only when both its rain and temperature exactly equal
            // those of the duplicate found, so every cell with those exact values is marked and
            // cells with other values are not.
            Tuple<Float, Float> invalidPoint = this.parent.invalidPoint;
            
            if(invalidPoint != null) {
                float invalidRain = invalidPoint.func_76341_a();
                float invalidTemp = invalidPoint.func_76340_b();
                
                if (
                    point.getClimate(ClimateType.RAIN) == invalidRain 
                    && point.getClimate(ClimateType.TEMP) == invalidTemp
                ) {
                    nameColor = 0xFF4141;
                }
            }
            
            // Relative coordinates
            int iX = x + this.func_148139_c() - VoronoiPointGui.BUTTON_WIDTH - SLOT_PADDING;
            // iY is 2 pixels below the row top and tX 5 pixels right of its left edge.
            int iY = y + PADDING_END - 3;
            
            int tX = x + PADDING_END;
            
            final int paddingButton = VoronoiPointGui.BUTTON_HEIGHT;
            final int paddingField = VoronoiPointGui.FIELD_HEIGHT;
            
            final int paddingTextX = 2;
            final int paddingTextY = 6;
            
            // The slot height is passed as padding: a cell is hidden once its bottom (iY + 148)
            // reaches the list top at 32, or once iY reaches the bottom edge; a hidden cell skips
            // drawing and its controls become invisible.
            if(this.parent.outsideListBoundaries(iY, SLOT_HEIGHT)) {
                gui.setVisible(false);
                return;
            }
            else {
                gui.setVisible(true);
            }
            
            // Draw text
            String cellTitle = String.format(
                "%s",
                I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX_ADV + "cell")
            );
            
            // Both texts are right-aligned to the row's left edge, half the 233 width (116 in
            // integer division) left of field_148155_a / 2.
            int cellTitleLen = this.parent.field_146289_q.func_78256_a(cellTitle);
            
            String cellNum = String.format(
                "%d/%d",
                slotIndex + 1,
                this.func_148127_b()
            );
                
            int cellNumLen = this.parent.field_146289_q.func_78256_a(cellNum);
            
            this.parent.field_146289_q.func_78276_b(
                cellTitle,
                this.field_148155_a / 2 - this.func_148139_c() / 2 - cellTitleLen,
                iY + 1,
                nameColor
            );
            
            this.parent.field_146289_q.func_78276_b(
                cellNum,
                this.field_148155_a / 2 - this.func_148139_c() / 2 - cellNumLen,
                iY + this.parent.field_146289_q.field_78288_b + 3,
                nameColor
            );
            
            // Temperature
            int tCur = 0;
            
            // Vertical offsets from iY: temperature at 2, rainfall at 26, then the five biome
            // buttons at 48, 68, 88, 108 and 128, so the river button ends at 148, the slot
            // height. Each label is drawn 6 pixels below its control's top.
            tCur += initialPaddingY;
            
            this.parent.field_146289_q.func_78276_b(
                I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "temperature"), 
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateFieldPos(
                gui.fields.get(ClimateType.TEMP),
                iX + initialPaddingL,
                iY + tCur + paddingY
            );
            
            tCur += paddingField + 4;
            
            // Rainfall
            this.parent.field_146289_q.func_78276_b(
                I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "rainfall"), 
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateFieldPos(
                gui.fields.get(ClimateType.RAIN), 
                iX + initialPaddingL,
                iY + tCur + paddingY
            );
            
            tCur += initialPaddingY;
            
            // Biome buttons
            String biomeText = I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "biome");
            
            // Base
            tCur += paddingButton;
            
            this.parent.field_146289_q.func_78276_b(
                String.format(
                    "%s %s",
                    I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "base"),
                    biomeText
                ),
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(
                gui.buttons.get(BiomeType.BASE).func_76340_b(), 
                iX + initialPaddingR,
                iY + tCur + paddingY
            );
            
            // Beach
            tCur += paddingButton;
            
            this.parent.field_146289_q.func_78276_b(
                String.format("%s %s", 
                    I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "beach"),
                    biomeText
                ), 
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(
                gui.buttons.get(BiomeType.BEACH).func_76340_b(), 
                iX + initialPaddingR,
                iY + tCur + paddingY
            );
            
            // Ocean
            tCur += paddingButton;
            
            this.parent.field_146289_q.func_78276_b(
                String.format("%s %s", 
                    I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "ocean"),
                    biomeText
                ), 
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(
                gui.buttons.get(BiomeType.OCEAN).func_76340_b(), 
                iX + initialPaddingR,
                iY + tCur + paddingY
            );
            
            // Deep Ocean
            tCur += paddingButton;
            
            this.parent.field_146289_q.func_78276_b(
                String.format("%s %s", 
                    I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "deepOcean"),
                    biomeText
                ), 
                tX + paddingTextX,
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(
                gui.buttons.get(BiomeType.DEEP_OCEAN).func_76340_b(), 
                iX + initialPaddingR,
                iY + tCur + paddingY
            );

            // River
            tCur += paddingButton;
            
            this.parent.field_146289_q.func_78276_b(
                String.format("%s %s", 
                    I18n.func_135052_a(GuiScreenCustomizeVoronoiSettingsAdvanced.PREFIX + "river"),
                    biomeText
                ), 
                tX + paddingTextX, 
                iY + tCur + paddingY + paddingTextY,
                descColor
            );
            
            GuiScreenCustomizeVoronoiSettingsAdvanced.updateButtonPos(
                gui.buttons.get(BiomeType.RIVER).func_76340_b(), 
                iX + initialPaddingR,
                iY + tCur + paddingY
            );
            
            // Drawn last, after every control has been moved to this frame's scrolled position.
            gui.draw(mouseX, mouseY, partialTicks);
        }
    }
    
    /**
     * Which confirmation dialog is open, if any; confirming DELETE removes the selected cell and
     * confirming CLEAR resets the list to one point.
     */
    private enum ModalState {
        NONE,
        DELETE,
        CLEAR,
    }
    
    /**
     * Mutable counter shared by the screen and each VoronoiPointGui it builds; get returns the
     * current value and then advances, so calls starting from 50 give 50, 51, 52.
     */
    @SideOnly(Side.CLIENT)
    private static class IntegerReference {
        private final int initial;
        private int value;
        
        public IntegerReference(int initial) {
            this.initial = initial;
            this.value = initial;
        }
        
        public int get() {
            return this.value++;
        }
        
        /**
         * Restores the starting value so a rebuild hands out the same ids again.
         */
        public void reset() {
            this.value = this.initial;
        }
    }
    
    /**
     * Immutable holder of three values. It does not override equals or hashCode, so as a BiMap
     * value each instance is distinct by identity.
     */
    @SideOnly(Side.CLIENT)
    private static class Triple<T, U, V> {
        private final T first;
        private final U second;
        private final V third;
        
        public Triple(T first, U second, V third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
        
        public T getFirst() { return this.first; }
        public U getSecond() { return this.second; }
        public V getThird() { return this.third; }
    }
}
