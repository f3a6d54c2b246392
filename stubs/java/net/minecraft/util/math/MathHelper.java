// Stand-in for the game's MathHelper: the clamps called, not the real class.
package net.minecraft.util.math;

public class MathHelper {
    /** clamp */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** clamp */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
