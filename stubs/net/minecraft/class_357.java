// Stand-in for Minecraft's slider widget: a click sets the value from its position across the width.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void click(double mouseX) {
        field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
        // Unlike Minecraft, which applies the value only when it changes, this stub applies it on
        // every click.
        method_25344();
        method_25346();
    }

    @Override
    void draw(class_332 context, class_327 textRenderer) {
        super.draw(context, textRenderer);
        int handle = x + (int) (field_22753 * (width - 4));
        context.method_25294(handle, y, handle + 4, y + height, 0xffc0c0c0);
    }
}
