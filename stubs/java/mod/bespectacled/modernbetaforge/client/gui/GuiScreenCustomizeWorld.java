// Stand-in for the host mod's customize-world screen: it holds the world's settings JSON, draws
// each setting, and has a button for each registered add-on settings screen.
package mod.bespectacled.modernbetaforge.client.gui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

public class GuiScreenCustomizeWorld extends GuiScreen {
    private final List<ResourceLocation> screenKeys = new ArrayList<>();
    private String settingsString;
    private JsonObject settings;

    public GuiScreenCustomizeWorld(String settingsString) {
        this.setSettingsString(ModernBetaGeneratorSettings.Factory.jsonToFactory(settingsString).toString());
    }

    public String getSettingsString() {
        return this.settingsString;
    }

    public void setSettingsString(String settingsString) {
        this.settingsString = settingsString;
        this.settings = new JsonParser().parse(settingsString).getAsJsonObject();
    }

    @Override
    public void func_73866_w_() {
        this.screenKeys.clear();
        this.screenKeys.addAll(ModernBetaRegistries.GUI_PROPERTY_SCREEN.getKeys());

        for (int i = 0; i < this.screenKeys.size(); ++i) {
            ResourceLocation key = this.screenKeys.get(i);
            String label = I18n.func_135052_a(String.format("createWorld.customize.custom.%s.%s", key.func_110624_b(), key.func_110623_a()));

            this.func_189646_b(new GuiButton(i, this.field_146294_l / 2 - 100, 36 + i * 24, 200, 20, label));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_73732_a(this.field_146289_q, I18n.func_135052_a("options.customizeTitle"), this.field_146294_l / 2, 16, 0xFFFFFF);

        int y = 48 + this.screenKeys.size() * 24;

        for (Map.Entry<String, JsonElement> entry : this.settings.entrySet()) {
            this.func_73731_b(this.field_146289_q, entry.getKey() + ": " + entry.getValue().getAsString(), 8, y += 12, 0xA0A0A0);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        ResourceLocation key = this.screenKeys.get(button.field_146127_k);

        this.field_146297_k.func_147108_a(ModernBetaRegistries.GUI_PROPERTY_SCREEN.getValue(key).apply(this, key));
    }
}
