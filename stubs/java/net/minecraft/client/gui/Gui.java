// Stand-in for the game's Gui: text is recorded through the font renderer; shapes draw nothing.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class Gui {
    /** OPTIONS_BACKGROUND */
    public static final ResourceLocation field_110325_k = new ResourceLocation("textures/gui/options_background.png");

    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    /** drawHorizontalLine */
    protected void func_73730_a(int startX, int endX, int y, int color) {
    }

    /** drawVerticalLine */
    protected void func_73728_b(int x, int startY, int endY, int color) {
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        // The game draws this shadowed; this stub does not.
        fontRenderer.func_78276_b(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }

    /** drawString */
    public void func_73731_b(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.func_78276_b(text, x, y, color);
    }
}
