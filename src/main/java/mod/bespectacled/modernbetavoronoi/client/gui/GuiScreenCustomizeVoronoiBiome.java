/*
 * Shows a scrolling list of the registered biome keys with the current one highlighted, and
 * reports the picked key as text. The screen owns the key list and the selected index. The inner
 * list counts and draws its rows from both, and a click on a row writes the index back and turns
 * the select button on. The parent screen is shown again only after the consumer has received the
 * key, so the parent's rebuild already sees the new value.
 */
package mod.bespectacled.modernbetavoronoi.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Lists every registered biome. Select hands the chosen key to the consumer and returns to the
 * parent, whose rebuild shows the new biome; cancel returns with nothing changed.
 */
@SideOnly(Side.CLIENT)
public class GuiScreenCustomizeVoronoiBiome extends GuiScreen {
    /**
     * Lang-key prefix shared with the other editor screens; the title and the select label are
     * looked up under it.
     */
    private static final String PREFIX = String.format("createWorld.customize.custom.%s.", "modernbetavoronoi");
    
    /**
     * Button ids checked in func_146284_a, where select falls through into cancel's return.
     */
    private static final int GUI_ID_SELECT = 0;
    private static final int GUI_ID_CANCEL = 1;
    
    private final GuiScreen parent;
    private final Consumer<String> consumer;
    /**
     * Turns a key into the row text, so the caller decides how a biome is named.
     */
    private final Function<ResourceLocation, String> nameFormatter;
    private final String title;
    /**
     * Copied once, so row indexes stay fixed while this screen is open; selected and every slot
     * index point into this list.
     */
    private final List<ResourceLocation> biomes;
    
    private GuiButton buttonSelect;
    private ListBiome list;
    /**
     * Index into biomes, or -1 when the initial key is not registered.
     */
    private int selected;
    
    public GuiScreenCustomizeVoronoiBiome(
        GuiScreen parent,
        Consumer<String> consumer,
        Function<ResourceLocation, String> nameFormatter,
        String initial,
        String langName
    ) {
        this.parent = parent;
        this.consumer = consumer;
        this.nameFormatter = nameFormatter;
        // langName is translated first, then passed as the argument of the select.title format.
        this.title = I18n.func_135052_a(PREFIX + "select.title", I18n.func_135052_a(PREFIX + langName));
        this.biomes = new ArrayList<>(ForgeRegistries.BIOMES.getKeys());
        
        // The initial biome starts selected; -1 means nothing is selected.
        this.selected = this.biomes.indexOf(new ResourceLocation(initial));
    }
    
    @Override
    public void func_73866_w_() {
        int x = this.field_146294_l / 2;
        int y = this.field_146295_m - 28;
        
        this.buttonSelect = this.func_189646_b(
            new GuiButton(GUI_ID_SELECT, x - 155, y, 150, 20, I18n.func_135052_a(PREFIX + "select"))
        );
        this.func_189646_b(
            new GuiButton(GUI_ID_CANCEL, x + 5, y, 150, 20, I18n.func_135052_a("gui.cancel"))
        );
        // Without a selection the select button stays off, because accept would otherwise call
        // biomes.get(-1) and throw.
        this.buttonSelect.field_146124_l = this.selected >= 0;
        
        // The list's bounds come from the screen size. It scrolls the selection into view, as far
        // as the scroll range allows.
        this.list = new ListBiome(this);
        // The scroll amount is in pixels, one SLOT_HEIGHT per row: row 10 asks for 180.
        this.list.func_148145_f(this.selected * ListBiome.SLOT_HEIGHT);
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Drawing order: background, then list rows, then title, then super draws the buttons on
        // top.
        this.func_146276_q_();
        
        this.list.func_148128_a(mouseX, mouseY, partialTicks);
        
        this.func_73732_a(this.field_146289_q, this.title, this.field_146294_l / 2, 16, 0xFFFFFF);
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public void func_146274_d() throws IOException {
        // super handles clicks on the buttons; the list then takes wheel and drag input.
        super.func_146274_d();
        
        this.list.func_178039_p();
    }
    
    @Override
    protected void func_146284_a(GuiButton guiButton) throws IOException {
        switch (guiButton.field_146127_k) {
            case GUI_ID_SELECT:
                // The key goes out in namespace:path form, such as minecraft:river.
                this.consumer.accept(this.biomes.get(this.selected).toString());
                // Falls through: both return to the parent
            case GUI_ID_CANCEL:
                this.field_146297_k.func_147108_a(this.parent);
                break;
            default:
                break;
        }
    }
    
    @SideOnly(Side.CLIENT)
    private static class ListBiome extends GuiSlot {
        private static final int SLOT_HEIGHT = 18;
        
        private final GuiScreenCustomizeVoronoiBiome parent;
        
        public ListBiome(GuiScreenCustomizeVoronoiBiome parent) {
            // The rows span from y 32 down to 40 above the bottom edge, which leaves room for the
            // title at 16 and the buttons at height - 28.
            super(
                parent.field_146297_k,
                parent.field_146294_l,
                parent.field_146295_m,
                32,
                parent.field_146295_m - 40,
                SLOT_HEIGHT
            );
            
            this.parent = parent;
        }
        
        @Override
        protected int func_148127_b() {
            return this.parent.biomes.size();
        }
        
        @Override
        protected void func_148144_a(int selected, boolean isDoubleClick, int mouseX, int mouseY) {
            // A double click does nothing more than a single click; only select confirms.
            this.parent.selected = selected;
            this.parent.buttonSelect.field_146124_l = true;
        }
        
        @Override
        protected boolean func_148131_a(int selected) {
            return this.parent.selected == selected;
        }
        
        /**
         * Left empty, so nothing extra is drawn behind the rows.
         */
        @Override
        protected void func_148123_a() {
        }
        
        /**
         * Text is centered on the list width, 3 px below the slot top; with slot y at 110 it is
         * drawn at 113.
         */
        @Override
        protected void func_192637_a(int slotIndex, int x, int y, int height, int mouseX, int mouseY, float partialTicks) {
            // The selected name is yellow, as the advanced screen colors a hovered cell
            this.parent.func_73732_a(
                this.parent.field_146289_q,
                this.parent.nameFormatter.apply(this.parent.biomes.get(slotIndex)),
                this.field_148155_a / 2,
                y + 3,
                this.func_148131_a(slotIndex) ? 0xFFFFA0 : 0xFFFFFF
            );
        }
    }
}
