package mod.bespectacled.modernbetavoronoi.world.biome.voronoi;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * One cell of the biome map: a climate and the five biomes used there.
 */
public class VoronoiPointBiome {
    /**
     * Up to three decimals, as the 0.001 arrow step needs. The decimal mark is '.' in every
     * locale, since the editor parses the output back with Float.
     */
    public static final DecimalFormat FLOAT_FORMAT = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
    
    /**
     * Biome registry names, in BiomeType order.
     */
    private final String[] biomes;
    private float temp;
    private float rain;
    
    /**
     * A passed array is kept as is, and setBiome writes into it. Only create clones it.
     */
    public VoronoiPointBiome(float temp, float rain, String... biomes) {
        this.temp = temp;
        this.rain = rain;
        this.biomes = biomes;
    }
    
    /**
     * An independent copy: editing either point leaves the other as it was.
     */
    public static VoronoiPointBiome create(VoronoiPointBiome point) {
        return new VoronoiPointBiome(point.temp, point.rain, point.biomes.clone());
    }
    
    public Biome getBiome(BiomeType type) {
        // Lookup is by ordinal, so biomes needs five names in BiomeType order. Fewer throws
        // ArrayIndexOutOfBoundsException.
        return ForgeRegistries.BIOMES.getValue(new ResourceLocation(this.biomes[type.ordinal()]));
    }
    
    public void setBiome(BiomeType type, String registryName) {
        this.biomes[type.ordinal()] = registryName;
    }
    
    public float getClimate(ClimateType type) {
        return type == ClimateType.TEMP ? this.temp : this.rain;
    }
    
    public void setClimate(ClimateType type, float value) {
        if (type == ClimateType.TEMP) {
            this.temp = value;
        }
        else {
            this.rain = value;
        }
    }
    
    public boolean hasSameClimate(VoronoiPointBiome other) {
        // Exact float equality: 0.8 and 0.8001 count as different climates.
        return this.temp == other.temp && this.rain == other.rain;
    }
    
    /**
     * The ordinals index biomes and fix the order of stored names. Reordering these constants
     * mixes up saved maps.
     */
    public enum BiomeType {
        BASE,
        BEACH,
        OCEAN,
        DEEP_OCEAN,
        RIVER
    }
    
    public enum ClimateType {
        TEMP,
        RAIN
    }
}
