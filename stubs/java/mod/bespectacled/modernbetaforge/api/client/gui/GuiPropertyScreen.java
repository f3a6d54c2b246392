// Stand-in for the host mod's base of an add-on's settings screen: confirm hands the settings back.
package mod.bespectacled.modernbetaforge.api.client.gui;

import java.io.IOException;

import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

public abstract class GuiPropertyScreen extends GuiScreen {
    protected final GuiScreenCustomizeWorld parent;
    protected final ResourceLocation registryKey;
    protected final ModernBetaGeneratorSettings.Factory settings;

    protected GuiButton buttonConfirm;
    protected GuiButton buttonCancel;
    protected int screenTitleHeight = 16;
    protected int screenTitleColor = 0xFFFFFF;

    public GuiPropertyScreen(GuiScreenCustomizeWorld parent, ResourceLocation registryKey) {
        this.parent = parent;
        this.registryKey = registryKey;
        this.settings = ModernBetaGeneratorSettings.Factory.jsonToFactory(parent.getSettingsString());
    }

    @Override
    public void func_73866_w_() {
        int x = this.field_146294_l / 2;
        int y = this.field_146295_m - 28;

        this.buttonConfirm = this.func_189646_b(new GuiButton(0, x - 155, y, 150, 20, I18n.func_135052_a("gui.done")));
        this.buttonCancel = this.func_189646_b(new GuiButton(1, x + 5, y, 150, 20, I18n.func_135052_a("gui.cancel")));
    }

    /**
     * Writes the screen's values into the settings, before they are handed back.
     */
    protected abstract void finalizeSettings();

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case 0:
                this.finalizeSettings();
                this.parent.setSettingsString(this.settings.toString());
                // Falls through: confirm and cancel both go back
            case 1:
                this.field_146297_k.func_147108_a(this.parent);
                break;
            default:
                break;
        }
    }
}
