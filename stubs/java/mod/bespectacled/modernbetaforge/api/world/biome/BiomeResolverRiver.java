// Stand-in for the host mod's interface of a biome source that can replace river biomes.
package mod.bespectacled.modernbetaforge.api.world.biome;

public interface BiomeResolverRiver {
}
