// Stand-in for the game's vertex formats: the renderer draws nothing here.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** POSITION_TEX_COLOR */
    public static final Object field_181709_i = new Object();
}
