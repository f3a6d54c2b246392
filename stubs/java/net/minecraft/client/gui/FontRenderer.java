// Stand-in for the game's FontRenderer: draws nothing, but records each string of the frame as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Every glyph is this wide here. */
    private static final int CHAR_WIDTH = 6;

    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    /** What the current frame shows, a line an element; the client stand-in clears and prints it. */
    public final List<String> frame = new ArrayList<>();

    /** getStringWidth */
    public int func_78256_a(String text) {
        // The game gives 0 for null text; this throws.
        return text.length() * CHAR_WIDTH;
    }

    /** trimStringToWidth */
    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHAR_WIDTH));
    }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        this.frame.add(String.format("text \"%s\" %d,%d #%06X", text, x, y, color & 0xFFFFFF));
        return x + this.func_78256_a(text);
    }
}
