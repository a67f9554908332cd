// Stand-in for Minecraft's screen: holds its widgets, draws them over the game and passes clicks on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Called by the client when the screen opens. */
    final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        // A fresh renderer here; Minecraft reuses the client's text renderer.
        field_22793 = new class_327();
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80101010);
        for (class_339 widget : widgets) {
            widget.draw(context, field_22793);
        }
    }

    /** A left click goes to the first active widget under it. */
    void click(double mouseX, double mouseY) {
        for (class_339 widget : widgets) {
            if (widget.field_22763 && widget.isUnder(mouseX, mouseY)) {
                widget.click(mouseX);
                return;
            }
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
