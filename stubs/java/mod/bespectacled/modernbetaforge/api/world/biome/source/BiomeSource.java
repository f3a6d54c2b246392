// Stand-in for the host mod's biome source base.
package mod.bespectacled.modernbetaforge.api.world.biome.source;

import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;

public abstract class BiomeSource {
    protected final long seed;
    protected final ModernBetaGeneratorSettings settings;

    public BiomeSource(long seed, ModernBetaGeneratorSettings settings) {
        this.seed = seed;
        this.settings = settings;
    }
}
