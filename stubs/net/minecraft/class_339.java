// Stand-in for Minecraft's clickable widget: a box with a label, dimmer when inactive.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    final int x;
    final int y;
    final int width;
    final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isUnder(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void click(double mouseX);

    void draw(class_332 context, class_327 textRenderer) {
        // Plain filled boxes stand in for the game's widget textures; the label colours match the
        // game's.
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xff6f6f6f : 0xff3a3a3a);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, field_22763 ? 0xff4a4a4a : 0xff2a2a2a);
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 9) / 2, field_22763 ? 0xffffffff : 0xffa0a0a0);
    }
}
