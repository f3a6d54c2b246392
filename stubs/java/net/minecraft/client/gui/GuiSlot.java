// Stand-in for the game's GuiSlot: a scrolling list of slots, drawn and clicked; not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.input.Mouse;

public abstract class GuiSlot {
    /** mc */
    public final Minecraft field_148161_k;
    /** width */
    public int field_148155_a;
    /** height */
    public int field_148158_l;
    /** top */
    public int field_148153_b;
    /** bottom */
    public int field_148154_c;
    /** left */
    public int field_148152_e;
    /** slotHeight */
    public final int field_148149_f;
    /** headerPadding */
    public int field_148160_j;
    /** mouseX, as of the last drawScreen */
    public int field_148150_g;
    /** mouseY, as of the last drawScreen */
    public int field_148162_h;
    /** amountScrolled */
    public float field_148169_q;
    /** showSelectionBox */
    public boolean field_148166_t = true;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.field_148161_k = mc;
        this.field_148155_a = width;
        this.field_148158_l = height;
        this.field_148153_b = top;
        this.field_148154_c = bottom;
        this.field_148149_f = slotHeight;
    }

    /** getSize */
    protected abstract int func_148127_b();

    /** elementClicked */
    protected abstract void func_148144_a(int index, boolean isDoubleClick, int mouseX, int mouseY);

    /** isSelected */
    protected abstract boolean func_148131_a(int index);

    /** drawBackground */
    protected abstract void func_148123_a();

    /** drawSlot */
    protected abstract void func_192637_a(int index, int x, int y, int height, int mouseX, int mouseY, float partialTicks);

    /** updateItemPos: for a slot out of view */
    protected void func_192639_a(int index, int x, int y, float partialTicks) {
    }

    /** getListWidth */
    public int func_148139_c() {
        return 220;
    }

    /** isMouseYWithinSlotBounds */
    public boolean func_148141_e(int mouseY) {
        return mouseY >= this.field_148153_b && mouseY <= this.field_148154_c
            && this.field_148150_g >= this.field_148152_e && this.field_148150_g <= this.field_148152_e + this.field_148155_a;
    }

    /** scrollBy: kept between 0 and the content height less the visible height */
    public void func_148145_f(int amount) {
        this.field_148169_q += amount;
        this.bindAmountScrolled();
    }

    /** getAmountScrolled */
    public int func_148148_g() {
        return (int)this.field_148169_q;
    }

    private void bindAmountScrolled() {
        int contentHeight = this.func_148127_b() * this.field_148149_f + this.field_148160_j;
        int maxScroll = Math.max(0, contentHeight - (this.field_148154_c - this.field_148153_b - 4));

        this.field_148169_q = MathHelper.func_76131_a(this.field_148169_q, 0.0F, maxScroll);
    }

    /** drawScreen */
    public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
        this.field_148150_g = mouseX;
        this.field_148162_h = mouseY;

        // The game's GuiSlot draws only while its list is visible, and it also draws a scroll bar
        // and selection boxes for selected slots; this stub has no visible check and draws
        // neither.
        this.func_148123_a();
        this.bindAmountScrolled();

        int insideLeft = this.field_148152_e + this.field_148155_a / 2 - this.func_148139_c() / 2 + 2;
        int insideTop = this.field_148153_b + 4 - (int)this.field_148169_q;

        this.func_192638_a(insideLeft, insideTop, mouseX, mouseY, partialTicks);
    }

    /** drawSelectionBox: draws each slot in view */
    protected void func_192638_a(int insideLeft, int insideTop, int mouseX, int mouseY, float partialTicks) {
        for (int slot = 0; slot < this.func_148127_b(); ++slot) {
            int y = insideTop + slot * this.field_148149_f + this.field_148160_j;
            int height = this.field_148149_f - 4;

            if (y > this.field_148154_c || y + height < this.field_148153_b) {
                this.func_192639_a(slot, insideLeft, y, partialTicks);
            }
            else {
                this.func_192637_a(slot, insideLeft, y, height, mouseX, mouseY, partialTicks);
            }
        }
    }

    /** handleMouseInput: a left press over a slot clicks it; the wheel scrolls half a slot a notch */
    public void func_178039_p() {
        if (!this.func_148141_e(this.field_148162_h)) {
            return;
        }

        // A press above the first slot calls nothing here, where the game calls clickedHeader, and
        // holding the button to drag the scroll bar is ignored.
        if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState()) {
            int listLeft = this.field_148152_e + (this.field_148155_a - this.func_148139_c()) / 2;
            int listMouseY = this.field_148162_h - this.field_148153_b - this.field_148160_j + (int)this.field_148169_q - 4;
            int index = listMouseY / this.field_148149_f;

            if (listMouseY >= 0 && index < this.func_148127_b()
                && this.field_148150_g >= listLeft && this.field_148150_g <= listLeft + this.func_148139_c()) {
                this.func_148144_a(index, false, this.field_148150_g, this.field_148162_h);
            }
        }

        int wheel = Mouse.getEventDWheel();

        if (wheel != 0) {
            // scrollBy clamps the offset at once, while the game adds the wheel offset unclamped
            // and binds it on the next draw.
            this.func_148145_f((wheel > 0 ? -1 : 1) * this.field_148149_f / 2);
        }
    }
}
