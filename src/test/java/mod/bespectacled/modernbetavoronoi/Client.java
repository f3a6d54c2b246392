package mod.bespectacled.modernbetavoronoi;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;
import mod.bespectacled.modernbetaforge.world.setting.ModernBetaGeneratorSettings;
import mod.bespectacled.modernbetavoronoi.util.CompressUtil;
import mod.bespectacled.modernbetavoronoi.world.biome.climate.VoronoiClimateMap;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * Plays the client as a user does, through the client stand-in's commands, and reads its frame.
 */
public class Client {
    private final Minecraft mc;

    private Client(String settings) throws Exception {
        this.mc = Main.boot(ModernBetaVoronoi.class.getName(), settings);
    }

    /** Boots with the settings JSON and opens the editor from the customize-world screen. */
    public static Client open(String settings) throws Exception {
        Client client = new Client(settings);
        client.click("Voronoi Biome Map");
        return client;
    }

    /** Settings JSON with the points stored in the biome map. */
    public static String settings(VoronoiPointBiome... points) {
        String biomeMap = CompressUtil.compressBase64(VoronoiClimateMap.serializePoints(Arrays.asList(points)));
        // The key is SettingTags.BIOME_MAP as written in settings JSON.
        return "{\"modernbetavoronoi:biomeMap\":\"" + biomeMap + "\"}";
    }

    /** Plays the commands, then returns the frame that show prints. */
    public String play(String... commands) throws Exception {
        for (String command : commands) {
            Main.play(this.mc, command);
        }

        return Main.play(this.mc, "show");
    }

    /** Clicks the first enabled button, or drawn text, with this label. */
    public String click(String label) throws Exception {
        String frame = this.play();
        // Buttons end in their size and "on" or "off", and text ends in "#" and its color. Buttons
        // marked off never match.
        Matcher matcher = Pattern.compile("(?:button|text) \"" + Pattern.quote(label) + "\" (-?\\d+),(-?\\d+) (?:(\\d+)x(\\d+) on|#)").matcher(frame);

        if (!matcher.find()) {
            throw new AssertionError("no " + label + " to click in\n" + frame);
        }

        // This aims at a button's middle, for example 198 + 128 / 2 = 262. Text has no size, so
        // the click lands 2 pixels in from its corner.
        int x = Integer.parseInt(matcher.group(1)) + (matcher.group(3) == null ? 2 : Integer.parseInt(matcher.group(3)) / 2);
        int y = Integer.parseInt(matcher.group(2)) + (matcher.group(4) == null ? 2 : Integer.parseInt(matcher.group(4)) / 2);

        return this.play("click " + x + " " + y);
    }

    /** Clicks into the n-th text field of the frame: in a cell, 0 is its temperature, 1 its rainfall. */
    public String clickField(int n) throws Exception {
        // Fields are counted in frame order. If n is past the last field, group throws
        // IllegalStateException.
        Matcher matcher = Pattern.compile("field \"[^\"]*\" (-?\\d+),(-?\\d+)").matcher(this.play());

        for (int i = 0; i <= n; ++i) {
            matcher.find();
        }

        return this.play("click " + (Integer.parseInt(matcher.group(1)) + 2) + " " + (Integer.parseInt(matcher.group(2)) + 2));
    }

    /** The points that the customize-world screen holds, read as the editor reads them. */
    public List<VoronoiPointBiome> saved() {
        // This only works once the editor has returned to the customize-world screen. Anywhere
        // else the cast throws ClassCastException.
        String settings = ((GuiScreenCustomizeWorld)this.mc.field_71462_r).getSettingsString();
        return VoronoiClimateMap.tryDeserializePoints(ModernBetaGeneratorSettings.Factory.jsonToFactory(settings).build());
    }
}
