// Stand-in for the game's GuiTextField: typing edits the end of the text; drawing records it as text.
package net.minecraft.client.gui;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final int id;
    private final FontRenderer fontRenderer;
    /** x */
    public int field_146209_f;
    /** y */
    public int field_146210_g;
    private final int width;
    private final int height;

    private String text = "";
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;
    private Predicate<String> validator = Predicates.alwaysTrue();
    private GuiPageButtonList.GuiResponder responder;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.width = width;
        this.height = height;
    }

    /** setText: tells no responder */
    public void func_146180_a(String text) {
        // The game drops text its validator rejects here; this stub stores any text.
        this.text = text;
    }

    /** getText */
    public String func_146179_b() {
        return this.text;
    }

    /**
     * textboxKeyTyped: a typed character or Backspace makes a new text, kept only when the
     * validator accepts it, and then the responder is told.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!this.focused || !this.enabled) {
            return false;
        }

        String newText;

        if (keyCode == Keyboard.KEY_BACK) {
            newText = this.text.isEmpty() ? this.text : this.text.substring(0, this.text.length() - 1);
        }
        else if (typedChar >= ' ' && typedChar != 127) {
            // There is no length limit here, unlike the game's default of 32, and the game also
            // refuses the section sign.
            newText = this.text + typedChar;
        }
        else {
            return false;
        }

        if (this.validator.apply(newText)) {
            this.text = newText;

            if (this.responder != null) {
                this.responder.func_175319_a(this.id, newText);
            }
        }

        return true;
    }

    /** isFocused */
    public boolean func_146206_l() {
        return this.focused;
    }

    /** setFocused */
    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    /** mouseClicked: focus when the pointer is inside the visible field */
    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        this.func_146195_b(this.visible
            && mouseX >= this.field_146209_f && mouseX < this.field_146209_f + this.width
            && mouseY >= this.field_146210_g && mouseY < this.field_146210_g + this.height);
    }

    /** setEnabled */
    public void func_146184_c(boolean enabled) {
        this.enabled = enabled;
    }

    /** setVisible */
    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }

    /** drawTextBox */
    public void func_146194_f() {
        if (this.visible) {
            this.fontRenderer.frame.add(String.format(
                "field \"%s\" %d,%d %dx%d%s",
                this.text,
                this.field_146209_f,
                this.field_146210_g,
                this.width,
                this.height,
                this.focused ? " focused" : ""
            ));
        }
    }

    /** updateCursorCounter: the cursor does not blink here */
    public void func_146178_a() {
    }

    /** setValidator */
    public void func_175205_a(Predicate<String> validator) {
        this.validator = validator;
    }

    /** setGuiResponder */
    public void func_175207_a(GuiPageButtonList.GuiResponder responder) {
        this.responder = responder;
    }

    /** getId */
    public int func_175206_d() {
        return this.id;
    }
}
