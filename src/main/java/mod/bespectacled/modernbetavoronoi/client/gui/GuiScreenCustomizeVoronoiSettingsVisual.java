package mod.bespectacled.modernbetavoronoi.client.gui;

import java.io.IOException;
import java.util.List;

import mod.bespectacled.modernbetaforge.api.client.gui.GuiPropertyScreen;
import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;
import mod.bespectacled.modernbetavoronoi.util.CompressUtil;
import mod.bespectacled.modernbetavoronoi.world.biome.climate.VoronoiClimateMap;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.BiomeType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.ClimateType;
import mod.bespectacled.modernbetavoronoi.world.setting.SettingTags;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Shows the points on the climate square: temperature across, from 0 at the left to 1 at the
 * right, and rainfall upward, from 0 at the bottom to 1 at the top. Nothing is edited here.
 */
@SideOnly(Side.CLIENT)
public class GuiScreenCustomizeVoronoiSettingsVisual extends GuiPropertyScreen {
    private static final String PREFIX = String.format("createWorld.customize.custom.%s.", "modernbetavoronoi");
    /**
     * The switch label comes from the advanced screen's keys, so both screens show the same text.
     */
    private static final String PREFIX_ADV = GuiScreenCustomizeVoronoiSettingsVisual.PREFIX + "advanced.";
    
    private static final int GUI_ID_SWITCH = 2;
    
    // Button dims, as on the advanced screen
    private static final int BUTTON_S_WIDTH = 80;
    /**
     * 80 * 2 + 4 = 164. Confirm spans Switch and Cancel below it, which sit at x + 2 and x + 86, 4
     * pixels apart.
     */
    private static final int BUTTON_L_WIDTH = BUTTON_S_WIDTH * 2 + 4;
    
    // The square fills the height between the advanced screen's list margins: 154 at a height of
    // 240.
    private static final int PADDING_TOP = 32;
    private static final int PADDING_BOTTOM = 54;
    /**
     * Half the marker's side: each marker is 4 by 4 pixels, centered on its point.
     */
    private static final int MARKER_SIZE = 2;
    
    private static final int COLOR_BORDER = 0xFFA0A0A0;
    
    private final String title;
    
    private final List<VoronoiPointBiome> voronoiPoints;
    /**
     * Index of the marker drawn yellow. Switching hands it back so the advanced screen keeps the
     * same cell.
     */
    private final int selected;
    
    public GuiScreenCustomizeVoronoiSettingsVisual(
        GuiScreenCustomizeWorld parent,
        ResourceLocation registryKey,
        List<VoronoiPointBiome> voronoiPoints,
        int selected
    ) {
        super(parent, registryKey);
        
        this.title = I18n.func_135052_a(PREFIX + "visual.title");
        
        this.voronoiPoints = voronoiPoints;
        this.selected = selected;
    }
    
    /**
     * Confirm, switch and cancel stand where the advanced screen has them, so switching back and
     * forth keeps the switch button in place.
     */
    @Override
    public void func_73866_w_() {
        // The superclass creates buttonConfirm and buttonCancel. This must run first, because the
        // lines below only move them.
        super.func_73866_w_();
        
        int x = this.field_146294_l / 2;
        // At a height of 240, the rows fall at 190 and 213, matching the advanced screen.
        int rowTop = this.field_146295_m - 50;
        int rowBot = rowTop + 23;
        
        // For example, x 213 puts Confirm at 215 and Cancel at 299.
        this.buttonConfirm.field_146128_h = x + 2;
        this.buttonConfirm.field_146129_i = rowTop;
        this.buttonConfirm.field_146120_f = BUTTON_L_WIDTH;
        
        this.buttonCancel.field_146128_h = x + BUTTON_S_WIDTH + 6;
        this.buttonCancel.field_146129_i = rowBot;
        this.buttonCancel.field_146120_f = BUTTON_S_WIDTH;
        
        this.func_189646_b(
            new GuiButton(GUI_ID_SWITCH, x + 2, rowBot, BUTTON_S_WIDTH, 20, I18n.func_135052_a(PREFIX_ADV + "switch"))
        );
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        
        this.func_73732_a(this.field_146289_q, this.title, this.field_146294_l / 2, screenTitleHeight, screenTitleColor);
        
        // The side is whatever height both paddings leave. The square is centered across the
        // screen.
        int size = this.field_146295_m - PADDING_TOP - PADDING_BOTTOM;
        int left = this.field_146294_l / 2 - size / 2;
        int top = PADDING_TOP;
        
        // Top, bottom, left, right borders, and the axis names below and left of the square
        func_73730_a(left, left + size, top, COLOR_BORDER);
        func_73730_a(left, left + size, top + size, COLOR_BORDER);
        func_73728_b(left, top, top + size, COLOR_BORDER);
        func_73728_b(left + size, top, top + size, COLOR_BORDER);
        
        String rainfall = I18n.func_135052_a(PREFIX + "rainfall");
        
        this.func_73731_b(this.field_146289_q, I18n.func_135052_a(PREFIX + "temperature"), left, top + size + 3, 0xA0A0A0);
        // The rainfall label is right-aligned so it ends 4 pixels left of the border.
        this.func_73731_b(this.field_146289_q, rainfall, left - this.field_146289_q.func_78256_a(rainfall) - 4, top, 0xA0A0A0);
        
        // Each point is a marker with its number and base biome; the selected one is yellow.
        for (int i = 0; i < this.voronoiPoints.size(); ++i) {
            VoronoiPointBiome point = this.voronoiPoints.get(i);
            
            // Screen y grows downward, so rainfall is subtracted from the bottom edge. Desert at
            // 0.2, 0.9 with left 136 and a side of 154 lands at 136 + 30 = 166 across and 32 + 154
            // - 138 = 48 down. Values are not clamped here; anything outside 0 to 1 draws outside
            // the square.
            int pointX = left + (int)(point.getClimate(ClimateType.TEMP) * size);
            int pointY = top + size - (int)(point.getClimate(ClimateType.RAIN) * size);
            int color = i == this.selected ? 0xFFFFA0 : 0xFFFFFF;
            
            // color holds only RGB, so an FF alpha byte is added for the fill.
            Gui.func_73734_a(pointX - MARKER_SIZE, pointY - MARKER_SIZE, pointX + MARKER_SIZE, pointY + MARKER_SIZE, 0xFF000000 | color);
            
            this.func_73731_b(
                this.field_146289_q,
                String.format("%d %s", i + 1, point.getBiome(BiomeType.BASE).func_185359_l()),
                pointX + MARKER_SIZE + 2,
                pointY - 4,
                color
            );
        }
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    /**
     * The points are stored as the advanced screen stores them.
     */
    @Override
    protected void finalizeSettings() {
        this.settings.customProperties.get(SettingTags.BIOME_MAP)
            .setValue(CompressUtil.compressBase64(VoronoiClimateMap.serializePoints(this.voronoiPoints)));
    }
    
    @Override
    protected void func_146284_a(GuiButton guiButton) throws IOException {
        if (guiButton.field_146127_k == GUI_ID_SWITCH) {
            // This passes the same list object, not a copy.
            this.field_146297_k.func_147108_a(
                new GuiScreenCustomizeVoronoiSettingsAdvanced(
                    this.parent,
                    this.registryKey,
                    this.voronoiPoints,
                    this.selected,
                    0
                )
            );
        }
        
        // The superclass still receives every button, including the switch button.
        super.func_146284_a(guiButton);
    }
}
