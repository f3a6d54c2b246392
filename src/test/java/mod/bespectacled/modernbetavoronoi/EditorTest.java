/*
 * Drives the editor through Client, which boots the client with a settings JSON, plays clicks,
 * keys, wheel moves and waits, and prints a frame of the screen's buttons, fields, text and
 * tooltips. assertShows then searches that frame for each expected line. Empty settings open one
 * plains cell at 0.8 and 0.4; DESERT and FOREST give a two-cell map with distinct climates. After
 * Done, saved reads the points back from the customize-world screen. Coordinates in expected lines
 * are pixels of the frame, so any layout change in the editor changes them too.
 */
package mod.bespectacled.modernbetavoronoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;
import mod.bespectacled.modernbetaforge.api.world.biome.source.BiomeSource;
import mod.bespectacled.modernbetavoronoi.client.gui.GuiScreenCustomizeVoronoiSettingsAdvanced;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.BiomeType;
import mod.bespectacled.modernbetavoronoi.world.biome.voronoi.VoronoiPointBiome.ClimateType;

import net.minecraft.util.ResourceLocation;

/**
 * The editor's jobs, played from the customize-world screen as a user plays them, and the rules
 * they rest on.
 */
public class EditorTest {
    /**
     * Every one of its five biomes differs from plains, so each biome button shows its own name.
     */
    static final VoronoiPointBiome DESERT = new VoronoiPointBiome(
        0.2f, 0.9f, "minecraft:desert", "minecraft:stone_beach", "minecraft:frozen_ocean", "minecraft:ocean", "minecraft:frozen_river"
    );
    /**
     * A second climate, distinct from DESERT and from plains, so no duplicate warning appears.
     */
    static final VoronoiPointBiome FOREST = new VoronoiPointBiome(
        0.5f, 0.6f, "minecraft:forest", "minecraft:beaches", "minecraft:ocean", "minecraft:deep_ocean", "minecraft:river"
    );

    /**
     * Only checks that each line is contained in the frame, so a shorter line such as "tooltip"
     * matches any tooltip.
     */
    private static void assertShows(String frame, String... lines) {
        for (String line : lines) {
            assertTrue("no " + line + " in\n" + frame, frame.contains(line));
        }
    }

    /**
     * Compares registry names rather than Biome objects, so the message names the biome.
     */
    private static String biome(List<VoronoiPointBiome> points, int index) {
        return points.get(index).getBiome(BiomeType.BASE).getRegistryName().toString();
    }

    @Test
    public void opensTheCellsOfTheBiomeMap() throws Exception {
        // The five biome buttons stand 20 px apart from y 86, in BiomeType order.
        assertShows(
            Client.open(Client.settings(DESERT, FOREST)).play(),
            "screen GuiScreenCustomizeVoronoiSettingsAdvanced",
            "text \"Cell\"", "text \"1/2\"", "field \"0.2\"", "field \"0.9\"",
            "button \"Desert\" 198,86 128x20 on", "button \"Stone Beach\" 198,106 128x20 on",
            "button \"FrozenOcean\" 198,126 128x20 on", "button \"Ocean\" 198,146 128x20 on",
            "button \"FrozenRiver\" 198,166 128x20 on"
        );
    }

    @Test
    public void wheelScrollsAndAClickSelectsACell() throws Exception {
        Client client = Client.open(Client.settings(DESERT, FOREST));

        // The mouse must be over the list at 213,100 for the wheel to move it from cell 1 to cell
        // 2.
        assertShows(client.play("move 213 100", "scroll 2"), "text \"2/2\" 79,50", "button \"Forest\" 198,86");

        // The delete dialog naming cell 2 proves the click left cell 2 selected.
        client.play("click 120 120");
        client.click("Delete");
        assertShows(client.play(), "Delete Cell 2?");
    }

    @Test
    public void typedValueIsRoundedAndStored() throws Exception {
        Client client = Client.open("");

        client.clickField(0);
        // Three backspaces erase "0.8". The typed "0.1234" becomes 0.123, the three-decimal limit,
        // and the trailing x is not accepted.
        assertShows(client.play("key backspace", "key backspace", "key backspace", "type 0.1234x"), "field \"0.123\" 200,40 124x20 focused");

        client.click("Done");
        // Exact comparison: the stored float must equal the displayed rounded value.
        assertEquals(0.123f, client.saved().get(0).getClimate(ClimateType.TEMP), 0.0f);
    }

    @Test
    public void validatorAcceptsOnlyEmptyOrFiniteNumbers() {
        assertTrue(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply(""));
        assertTrue(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply("0.5"));
        assertFalse(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply("0.5a"));
        // NaN and Infinity parse as floats but are not finite, so they are rejected.
        assertFalse(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply("NaN"));
        assertFalse(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply("Infinity"));
        // 1e39 is beyond the float range, so it parses to Infinity and is rejected in the same
        // way.
        assertFalse(GuiScreenCustomizeVoronoiSettingsAdvanced.VALIDATOR.apply("1e39"));
    }

    @Test
    public void upArrowStepsTheFocusedValue() throws Exception {
        Client client = Client.open("");

        client.clickField(1);
        // Rain 0.4 steps by 0.1 to 0.5, while the temperature line, ending right after its size,
        // shows that field is not focused.
        assertShows(client.play("key up"), "field \"0.8\" 200,40 124x20\n", "field \"0.5\" 200,64 124x20 focused");

        client.click("Done");
        assertEquals(0.5f, client.saved().get(0).getClimate(ClimateType.RAIN), 0.0f);
    }

    @Test
    public void arrowStepIsSmallerWithModifiersAndClamped() throws Exception {
        Client client = Client.open("");

        client.clickField(0);
        // Shift alone steps by 0.01: 0.8 to 0.81. Shift with ctrl steps by 0.001: 0.81 to 0.811.
        assertShows(client.play("key up shift"), "field \"0.81\"");
        assertShows(client.play("key up shift ctrl"), "field \"0.811\"");
        // Ctrl alone keeps the 0.1 step: 0.811 to 0.911. The next plain step would give 1.011, so
        // the value is clamped to 1.
        assertShows(client.play("key up ctrl"), "field \"0.911\"");
        assertShows(client.play("key up"), "field \"1\"");

        client.clickField(1);
        // Rain 0.4 falls by 0.1 five times; the fifth step would go below zero and stops at 0.
        assertShows(client.play("key down", "key down", "key down", "key down", "key down"), "field \"0\" 200,64");
    }

    @Test
    public void picksABiomeForTheCell() throws Exception {
        Client client = Client.open("");

        client.click("River");
        // The current biome comes up preselected and yellow; its row text sits 3 px below its slot
        // top.
        assertShows(client.play(), "text \"Select Biome\"", "text \"River\" 198,113 #FFFFA0");
        client.click("Cancel");
        assertShows(client.play(), "button \"River\" 198,166");

        client.click("Plains");
        client.click("Desert");
        assertShows(client.click("Select"), "button \"Desert\" 198,86 128x20 on");

        client.click("Done");
        assertEquals("minecraft:desert", biome(client.saved(), 0));
    }

    @Test
    public void replacementBiomesAreEditableOnlyWhenTurnedOnAndSupported() throws Exception {
        // With replacement off, only the base biome button is enabled.
        String[] fixed = {
            "button \"Plains\" 198,86 128x20 on", "button \"Beach\" 198,106 128x20 off", "button \"Ocean\" 198,126 128x20 off",
            "button \"Deep Ocean\" 198,146 128x20 off", "button \"River\" 198,166 128x20 off"
        };

        String off = "{\"replaceBeachBiomes\":false,\"replaceOceanBiomes\":false,\"replaceRiverBiomes\":false}";
        assertShows(Client.open(off).play(), fixed);

        // A biome source that adds nothing to BiomeSource also leaves the replacement buttons off,
        // even with the settings at their defaults.
        ModernBetaRegistries.BIOME_SOURCE.register(new ResourceLocation("test", "plain"), (seed, settings) -> new BiomeSource(seed, settings) {});
        assertShows(Client.open("{\"biomeSource\":\"test:plain\"}").play(), fixed);
    }

    @Test
    public void addsAnIndependentPlainsCellAfterTheSelection() throws Exception {
        Client client = Client.open(Client.settings(DESERT, FOREST));

        client.click("Add");
        // Both new plains cells go right after cell 1, which stays selected, so "1/4" shows. They
        // share one climate, so Done is off.
        assertShows(client.click("Add"), "text \"1/4\"", "button \"Done\" 215,190 164x20 off");

        client.play("move 213 100", "scroll 2");
        client.clickField(0);
        assertShows(client.play("key up"), "button \"Done\" 215,190 164x20 on");
        client.click("Done");

        List<VoronoiPointBiome> saved = client.saved();
        assertEquals("minecraft:plains", biome(saved, 1));
        // Only the edited copy moved to 0.9; index 2 keeps 0.8, so the two added points do not
        // share state.
        assertEquals(0.9f, saved.get(1).getClimate(ClimateType.TEMP), 0.0f);
        assertEquals(0.8f, saved.get(2).getClimate(ClimateType.TEMP), 0.0f);
        assertEquals("minecraft:forest", biome(saved, 3));
    }

    @Test
    public void copyWarnsOfTheSameClimateUntilOneIsEdited() throws Exception {
        Client client = Client.open("");

        client.click("Copy");
        // Hovering the disabled Done button at 250,195 shows the warning, and the Cell label turns
        // red.
        assertShows(
            client.play("move 250 195"),
            "text \"Cell\" 73,39 #FF4141", "button \"Done\" 215,190 164x20 off", "button \"Switch\" 215,213 80x20 off",
            "tooltip \"Two cells have the same climate\""
        );
        // 250,220 lies on the disabled Switch button, which shows a tooltip too.
        assertShows(client.play("move 250 220"), "tooltip");
        assertShows(client.play("move 213 100", "scroll 2"), "text \"2/2\" 79,50 #FF4141");

        client.clickField(0);
        // One step of 0.1 makes the two climates differ, so the label turns back to yellow and
        // Done turns on.
        assertShows(client.play("key up"), "text \"2/2\" 79,50 #FFFFA0", "button \"Done\" 215,190 164x20 on");
    }

    @Test
    public void deletesTheSelectedCellAfterTheDialog() throws Exception {
        Client client = Client.open(Client.settings(DESERT, FOREST));

        client.click("Delete");
        client.play("wait 300");
        assertShows(client.click("Cancel"), "text \"1/2\"");

        client.play("wait 300");
        client.click("Delete");
        client.play("wait 300");
        // Confirm removes cell 1, leaving Forest. Delete turns off because one cell must remain.
        assertShows(client.click("Confirm"), "text \"1/1\"", "button \"Forest\"", "button \"Delete\" 47,213 80x20 off");
    }

    @Test
    public void clearLeavesOnePlainsCellAfterTheDialog() throws Exception {
        Client client = Client.open(Client.settings(DESERT, FOREST));

        client.click("Clear");
        assertShows(client.play(), "text \"Clear All Cells\"");
        client.play("wait 300");
        // The cell left behind has the plains climate and biomes.
        assertShows(client.click("Confirm"), "text \"1/1\"", "button \"Plains\"", "field \"0.8\"", "field \"0.4\"");
    }

    @Test
    public void switchesToTheVisualViewAndBack() throws Exception {
        Client client = Client.open(Client.settings(DESERT, FOREST));

        // Selects cell 2 before switching, so the visual view marks Forest as selected.
        client.play("move 213 100", "scroll 2", "click 120 120");
        // At a frame of 426 by 240 the square is 240 - 32 - 54 = 154 wide, with left at 213 - 77 =
        // 136. Desert's text x is 136 + (int)(0.2 * 154) + 4 = 170, and its y is 32 + 154 - 138 -
        // 4 = 44.
        assertShows(
            client.click("Switch"),
            "screen GuiScreenCustomizeVoronoiSettingsVisual", "text \"1 Desert\" 170,44 #FFFFFF", "text \"2 Forest\" 217,90 #FFFFA0"
        );
        // Switching back keeps the selection at cell 2.
        assertShows(client.click("Switch"), "screen GuiScreenCustomizeVoronoiSettingsAdvanced", "text \"2/2\" 79,50");
    }

    @Test
    public void confirmSavesTheBiomeMapIntoTheWorldSettings() throws Exception {
        Client client = Client.open("");

        // The customize-world screen now lists the biome map as compressed text, checked by its
        // first characters.
        assertShows(client.click("Done"), "screen GuiScreenCustomizeWorld", "text \"modernbetavoronoi:biomeMap: eJ");
        assertEquals("minecraft:plains", biome(client.saved(), 0));
    }

    @Test
    public void cancelReturnsWithNothingSaved() throws Exception {
        Client client = Client.open("");

        client.click("Add");
        // The biome map is still the empty default, so nothing after the colon is printed.
        assertShows(client.click("Cancel"), "screen GuiScreenCustomizeWorld", "text \"modernbetavoronoi:biomeMap: \" 8,");
    }
}
