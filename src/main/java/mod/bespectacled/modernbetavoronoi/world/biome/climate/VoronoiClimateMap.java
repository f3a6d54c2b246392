package mod.bespectacled.modernbetavoronoi.world.biome.climate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetavoronoi.util.CompressUtil;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiomes;
import mod.bespectacled.modernbetavoronoi.world.setting.SettingTags;

public class VoronoiClimateMap {
    /**
     * Gson writes fields by their names (biomes, temp, rain), so renaming one makes stored maps
     * unreadable.
     */
    private static final Gson GSON = new Gson();
    /**
     * The full generic type makes Gson build VoronoiPointBiome elements rather than maps.
     */
    private static final Type POINTS_TYPE = new TypeToken<List<VoronoiPointBiome>>() {}.getType();
    
    /**
     * Each point as JSON: its biomes by registry name, its temperature and its rainfall.
     */
    public static String serializePoints(List<VoronoiPointBiome> points) {
        return GSON.toJson(points, POINTS_TYPE);
    }
    
    /**
     * Reads the points back from the BIOME_MAP setting into a list that can be edited. An empty or
     * unreadable value gives a list of one copy of the plains point.
     */
    public static List<VoronoiPointBiome> tryDeserializePoints(ModernBetaGeneratorSettings settings) {
        try {
            String biomeMap = settings.customProperties.get(SettingTags.BIOME_MAP).getValue();
            
            return GSON.fromJson(CompressUtil.decompressBase64(biomeMap), POINTS_TYPE);
        } catch (IOException | RuntimeException e) {
            List<VoronoiPointBiome> points = new ArrayList<>();
            // A copy, so editing the returned list never changes the shared PLAINS.
            points.add(VoronoiPointBiome.create(VoronoiPointBiomes.PLAINS));
            
            return points;
        }
    }
}
