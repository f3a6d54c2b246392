package mod.bespectacled.modernbetavoronoi;

import mod.bespectacled.modernbetaforge.api.property.StringProperty;
import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetavoronoi.client.gui.GuiScreenCustomizeVoronoiSettingsAdvanced;
import mod.bespectacled.modernbetavoronoi.world.setting.SettingTags;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = ModernBetaVoronoi.MODID)
public class ModernBetaVoronoi {
    /**
     * This id is also the namespace of the biome map key in saved settings. The screens' language
     * prefixes spell the same id out, so the two must change together.
     */
    public static final String MODID = "modernbetavoronoi";
    
    /**
     * The biome map starts empty, which opens as a single plains cell. Its screen is the advanced
     * editor, built from the customize-world screen and the key.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ModernBetaRegistries.PROPERTY.register(SettingTags.BIOME_MAP, new StringProperty(""));
        ModernBetaRegistries.GUI_PROPERTY_SCREEN.register(SettingTags.BIOME_MAP, GuiScreenCustomizeVoronoiSettingsAdvanced::new);
    }
}
