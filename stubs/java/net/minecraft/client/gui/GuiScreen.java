// Stand-in for the game's GuiScreen: a screen's buttons and its input path, not the real class.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** width */
    public int field_146294_l;
    /** height */
    public int field_146295_m;
    /** fontRenderer */
    public FontRenderer field_146289_q;
    /** buttonList */
    public List<GuiButton> field_146292_n = new ArrayList<>();

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < this.field_146292_n.size(); ++i) {
            this.field_146292_n.get(i).func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    /** updateScreen */
    public void func_73876_c() {
    }

    /** handleInput: mouse events, then keyboard events */
    public void func_146269_k() throws IOException {
        while (Mouse.next()) {
            this.func_146274_d();
        }

        while (Keyboard.next()) {
            this.func_146282_l();
        }
    }

    /** handleMouseInput: the event's raw window pixels, Y from the bottom, scaled to the screen */
    public void func_146274_d() throws IOException {
        int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

        // Only a press reaches mouseClicked here; the game's GuiScreen also hands a release to
        // mouseReleased and a drag to mouseClickMove.
        if (Mouse.getEventButtonState()) {
            this.func_73864_a(mouseX, mouseY, Mouse.getEventButton());
        }
    }

    /** handleKeyboardInput */
    public void func_146282_l() throws IOException {
        char character = Keyboard.getEventCharacter();

        if (Keyboard.getEventKey() == 0 && character >= ' ' || Keyboard.getEventKeyState()) {
            this.func_73869_a(character, Keyboard.getEventKey());
        }
    }

    /** mouseClicked: a left press on a button under the pointer */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        for (int i = 0; mouseButton == 0 && i < this.field_146292_n.size(); ++i) {
            GuiButton button = this.field_146292_n.get(i);

            if (button.func_146116_c(this.field_146297_k, mouseX, mouseY)) {
                // No press sound plays and no selected button is kept here, unlike the game's
                // GuiScreen.
                this.func_146284_a(button);
            }
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** keyTyped: Escape leaves the screen */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    /** addButton */
    protected <T extends GuiButton> T func_189646_b(T button) {
        this.field_146292_n.add(button);
        return button;
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {
    }

    /** drawHoveringText */
    public void func_146279_a(String text, int x, int y) {
        this.field_146289_q.frame.add(String.format("tooltip \"%s\" %d,%d", text, x, y));
    }

    /** isShiftKeyDown */
    public static boolean func_146272_n() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    /** isCtrlKeyDown */
    public static boolean func_146271_m() {
        // Only the Control keys count here, even on a Mac, where the game's GuiScreen checks the
        // Command keys instead.
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }
}
