// Stand-in for the game's GuiButton: drawing records the button's label, bounds and state as text.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    /** id */
    public int field_146127_k;
    /** x */
    public int field_146128_h;
    /** y */
    public int field_146129_i;
    /** width */
    public int field_146120_f;
    /** height */
    public int field_146121_g;
    /** displayString */
    public String field_146126_j;
    /** enabled */
    public boolean field_146124_l = true;
    /** visible */
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String displayString) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = displayString;
    }

    /** drawButton */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            mc.field_71466_p.frame.add(String.format(
                "button \"%s\" %d,%d %dx%d %s",
                this.field_146126_j,
                this.field_146128_h,
                this.field_146129_i,
                this.field_146120_f,
                this.field_146121_g,
                this.field_146124_l ? "on" : "off"
            ));
        }
    }

    /** mousePressed: an enabled, visible button under the pointer */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return this.field_146124_l && this.field_146125_m
            && mouseX >= this.field_146128_h && mouseX < this.field_146128_h + this.field_146120_f
            && mouseY >= this.field_146129_i && mouseY < this.field_146129_i + this.field_146121_g;
    }
}
