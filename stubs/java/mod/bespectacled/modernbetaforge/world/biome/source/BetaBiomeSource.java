// Stand-in for the host mod's default biome source, which can replace all three kinds of biome.
package mod.bespectacled.modernbetaforge.world.biome.source;

import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverBeach;
import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverOcean;
import mod.bespectacled.modernbetaforge.api.world.biome.BiomeResolverRiver;
import mod.bespectacled.modernbetaforge.api.world.biome.source.BiomeSource;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

public class BetaBiomeSource extends BiomeSource implements BiomeResolverBeach, BiomeResolverOcean, BiomeResolverRiver {
    public BetaBiomeSource(long seed, ModernBetaGeneratorSettings settings) {
        super(seed, settings);
    }
}
