package mod.bespectacled.modernbetavoronoi.world.biome.voronoi;

public class VoronoiPointBiomes {
    /**
     * The plains climate. Callers that store it insert a copy made by VoronoiPointBiome.create.
     */
    public static final VoronoiPointBiome PLAINS = new VoronoiPointBiome(
        0.8f,
        0.4f,
        "minecraft:plains",
        "minecraft:beaches",
        "minecraft:ocean",
        "minecraft:deep_ocean",
        "minecraft:river"
    );
}
