// Stand-in for the game's GlStateManager: the renderer draws nothing here.
package net.minecraft.client.renderer;

public class GlStateManager {
    /** disableLighting */
    public static void func_179140_f() {
    }

    /** disableFog */
    public static void func_179106_n() {
    }

    /** color */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    /** disableTexture2D */
    public static void func_179090_x() {
    }

    /** enableTexture2D */
    public static void func_179098_w() {
    }
}
