// Stand-in for the game's Biome: a registry name and a display name, not the real class.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Keeps only a registry name and a display name, and registers seventeen vanilla biomes, where the
 * game's registerBiomes registers every vanilla biome, the Nether and End included.
 */
public class Biome {
    private final ResourceLocation registryName;
    private final String biomeName;

    public Biome(ResourceLocation registryName, String biomeName) {
        this.registryName = registryName;
        this.biomeName = biomeName;
    }

    /** registerBiomes: the vanilla biomes that the editor and the picker show */
    public static void func_185358_q() {
        String[][] biomes = {
            { "plains", "Plains" }, { "desert", "Desert" }, { "forest", "Forest" }, { "taiga", "Taiga" },
            { "swampland", "Swampland" }, { "extreme_hills", "Extreme Hills" }, { "jungle", "Jungle" },
            { "savanna", "Savanna" }, { "ice_flats", "Ice Plains" }, { "ocean", "Ocean" },
            { "deep_ocean", "Deep Ocean" }, { "frozen_ocean", "FrozenOcean" }, { "river", "River" },
            { "frozen_river", "FrozenRiver" }, { "beaches", "Beach" }, { "cold_beach", "Cold Beach" },
            { "stone_beach", "Stone Beach" }
        };

        for (String[] biome : biomes) {
            ResourceLocation key = new ResourceLocation(biome[0]);
            ForgeRegistries.BIOMES.register(key, new Biome(key, biome[1]));
        }
    }

    /** getBiomeName */
    public String func_185359_l() {
        return this.biomeName;
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }
}
