// Stand-in for the host mod's interface of a biome source that can replace beach biomes.
package mod.bespectacled.modernbetaforge.api.world.biome;

public interface BiomeResolverBeach {
}
