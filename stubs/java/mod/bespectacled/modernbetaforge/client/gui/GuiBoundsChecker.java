// Stand-in for the host mod's check of whether the pointer is over an area.
package mod.bespectacled.modernbetaforge.client.gui;

public class GuiBoundsChecker {
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean hovered;

    public void updateBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void updateHovered(int mouseX, int mouseY) {
        this.hovered = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
    }

    public boolean isHovered() {
        return this.hovered;
    }
}
