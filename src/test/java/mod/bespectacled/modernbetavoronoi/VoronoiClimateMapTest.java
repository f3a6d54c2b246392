/*
 * Checks how the Voronoi biome map is stored in the world settings. Two editor points put into a
 * settings string must read back with the same biomes and climates. An empty or unreadable stored
 * value must read back as one fresh copy of the plains point. The float format must write a dot in
 * any locale. Each read parses a settings string with the factory, builds it and hands it to
 * VoronoiClimateMap.
 */
package mod.bespectacled.modernbetavoronoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetavoronoi.world.biome.climate.VoronoiClimateMap;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.BiomeType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.ClimateType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiomes;

import net.minecraft.client.main.Main;

/**
 * The biome map's storage. The build runs the tests in a locale that writes a decimal comma.
 */
public class VoronoiClimateMapTest {
    @BeforeClass
    public static void boot() throws Exception {
        Main.boot(ModernBetaVoronoi.class.getName(), "");
    }

    private static List<VoronoiPointBiome> read(String settings) {
        return VoronoiClimateMap.tryDeserializePoints(ModernBetaGeneratorSettings.Factory.jsonToFactory(settings).build());
    }

    @Test
    public void pointsComeBackFromTheSettings() {
        List<VoronoiPointBiome> points = read(Client.settings(EditorTest.DESERT, EditorTest.FOREST));

        assertEquals(2, points.size());
        for (BiomeType type : BiomeType.values()) {
            assertEquals(EditorTest.DESERT.getBiome(type), points.get(0).getBiome(type));
        }
        // A delta of zero asks for the exact float, so the stored text must parse back to it
        // unchanged.
        assertEquals(0.2f, points.get(0).getClimate(ClimateType.TEMP), 0.0f);
        assertEquals(0.9f, points.get(0).getClimate(ClimateType.RAIN), 0.0f);
        assertEquals(0.5f, points.get(1).getClimate(ClimateType.TEMP), 0.0f);
    }

    @Test
    public void emptyOrGarbledValueGivesAPlainsCopy() {
        // The three cases are no settings at all, a value with a character outside Base64, and a
        // short Base64 value; each must give the fallback.
        for (String settings : new String[] { "", "{\"modernbetavoronoi:biomeMap\":\"not*base64\"}", "{\"modernbetavoronoi:biomeMap\":\"AAAA\"}" }) {
            List<VoronoiPointBiome> points = read(settings);

            assertEquals(1, points.size());
            assertNotSame(VoronoiPointBiomes.PLAINS, points.get(0));
            assertEquals(VoronoiPointBiomes.PLAINS.getBiome(BiomeType.BASE), points.get(0).getBiome(BiomeType.BASE));
        }
    }

    @Test
    public void floatFormatWritesAPointInEveryLocale() {
        // Guards the setup: if the default locale did not use a comma, the next checks would pass
        // without testing it.
        assertEquals(',', new java.text.DecimalFormat("0.0").getDecimalFormatSymbols().getDecimalSeparator());
        assertEquals("0.123", VoronoiPointBiome.FLOAT_FORMAT.format(0.12345f));
        assertEquals(0.123f, Float.parseFloat(VoronoiPointBiome.FLOAT_FORMAT.format(0.12345f)), 0.0f);
    }
}
