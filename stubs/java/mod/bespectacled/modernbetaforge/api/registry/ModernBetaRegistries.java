// Stand-in for the host mod's registries: biome sources, add-on settings and their screens.
package mod.bespectacled.modernbetaforge.api.registry;

import java.util.function.BiFunction;

import mod.bespectacled.modernbetaforge.api.client.gui.GuiPropertyScreen;
import mod.bespectacled.modernbetaforge.api.property.StringProperty;
import mod.bespectacled.modernbetaforge.api.world.biome.source.BiomeSource;
import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;
import mod.bespectacled.modernbetaforge.world.biome.source.BetaBiomeSource;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

import net.minecraft.util.ResourceLocation;

public class ModernBetaRegistries {
    /** Creators of a biome source from the seed and the world's settings */
    public static final ModernBetaRegistry<BiFunction<Long, ModernBetaGeneratorSettings, BiomeSource>> BIOME_SOURCE = new ModernBetaRegistry<>();
    /** Add-on settings, each with its default */
    public static final ModernBetaRegistry<StringProperty> PROPERTY = new ModernBetaRegistry<>();
    /** Creators of an add-on's settings screen from the customize-world screen and the key */
    public static final ModernBetaRegistry<BiFunction<GuiScreenCustomizeWorld, ResourceLocation, GuiPropertyScreen>> GUI_PROPERTY_SCREEN = new ModernBetaRegistry<>();

    static {
        BIOME_SOURCE.register(new ResourceLocation("modernbetaforge", "beta"), BetaBiomeSource::new);
    }
}
