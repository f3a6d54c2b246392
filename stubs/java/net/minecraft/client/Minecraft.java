// Stand-in for the game's client: the window size, the font renderer and the current screen only.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    /** Screens are the window's size divided by this. */
    public static final int GUI_SCALE = 2;

    /** displayWidth */
    public final int field_71443_c;
    /** displayHeight */
    public final int field_71440_d;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();

    private final TextureManager textureManager = new TextureManager();

    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return this.textureManager;
    }

    /** displayGuiScreen: null leaves no screen */
    public void func_147108_a(GuiScreen screen) {
        // Unlike the game, the previous screen's onGuiClosed is never called.
        this.field_71462_r = screen;

        if (screen != null) {
            screen.func_146280_a(this, this.field_71443_c / GUI_SCALE, this.field_71440_d / GUI_SCALE);
        }
    }
}
