// Stand-in for the host mod's math helpers: the one called.
package mod.bespectacled.modernbetaforge.util;

public class MathUtil {
    public static int convertARGBComponentsToInt(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
