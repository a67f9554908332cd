/*
 * Provides an editor screen for the shared HernCrosshairMod.CONFIG, split into three pages chosen
 * by tabs: shapes and sizes, main and dot colours, and outline with offsets. Each widget callback
 * writes straight into the config object, so the live preview drawn in method_25394 follows
 * changes immediately. The file is written only by Reset or when method_25419 runs. When a change
 * affects what other widgets show, rebuild runs method_37067 and then method_25426 again, which
 * constructs every widget anew from the current values and the page field.
 */
package com.bravetix.crosshair;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class CrosshairConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Index of the page shown: 0 builds the shape page, 1 the colour page, and any other value the
     * outline page. It survives rebuild because rebuild reruns method_25426 on the same instance.
     */
    private int page;

    public CrosshairConfigScreen(@Nullable class_437 parent) {
        super(class_2561.method_43470("Herns Crosshair"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Every x coordinate below is an offset from this centre. The layout spans from center -
        // 153 (Reset and the left column) to center + 203 (the right edge of Done).
        int center = field_22789 / 2;
        int tabY = 34;
        addTab("Shape", 0, center - 153, tabY);
        addTab("Colors", 1, center - 50, tabY);
        addTab("Outline & Position", 2, center + 53, tabY);

        if (page == 0) {
            buildShapePage(center);
        } else if (page == 1) {
            buildColorPage(center);
        } else {
            buildOutlinePage(center);
        }

        int bottom = field_22790 - 26;
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
            HernCrosshairMod.CONFIG.reset();
            rebuild();
        }).method_46434(center - 153, bottom, 74, 20).method_46431());

        // The toggles pass a fresh toggleText to method_25355 on their own button instead of
        // rebuilding, because no other widget shows these flags.
        method_37063(class_4185.method_46430(toggleText("Enabled", HernCrosshairMod.CONFIG.enabled), b -> {
            HernCrosshairMod.CONFIG.enabled = !HernCrosshairMod.CONFIG.enabled;
            b.method_25355(toggleText("Enabled", HernCrosshairMod.CONFIG.enabled));
        }).method_46434(center - 75, bottom, 98, 20).method_46431());

        method_37063(class_4185.method_46430(toggleText("Vanilla", HernCrosshairMod.CONFIG.vanilla), b -> {
            HernCrosshairMod.CONFIG.vanilla = !HernCrosshairMod.CONFIG.vanilla;
            b.method_25355(toggleText("Vanilla", HernCrosshairMod.CONFIG.vanilla));
        }).method_46434(center + 27, bottom, 98, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(center + 129, bottom, 74, 20).method_46431());
    }

    /**
     * Tabs are 99 pixels wide except the third, which is 150 to fit its longer label. At center -
     * 153, center - 50 and center + 53 they leave a 4 pixel gap between each pair.
     */
    private void addTab(String name, int targetPage, int x, int y) {
        class_4185 button = method_37063(class_4185.method_46430(class_2561.method_43470(name), b -> {
            page = targetPage;
            rebuild();
        }).method_46434(x, y, targetPage == 2 ? 150 : 99, 20).method_46431());
        // field_22763 is false only on the tab of the page currently shown.
        button.field_22763 = page != targetPage;
    }

    private void buildShapePage(int center) {
        CrosshairConfig c = HernCrosshairMod.CONFIG;

        int y = 62;
        method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
            c.shape = c.shape.previous();
            rebuild();
        }).method_46434(center - 153, y, 28, 20).method_46431());
        // The wide middle button steps forward like ">". rebuild is needed so the middle label
        // shows the new shape's name.
        method_37063(class_4185.method_46430(class_2561.method_43470("Shape: " + c.shape.label()), b -> {
            c.shape = c.shape.next();
            rebuild();
        }).method_46434(center - 121, y, 242, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> {
            c.shape = c.shape.next();
            rebuild();
        }).method_46434(center + 125, y, 28, 20).method_46431());

        slider(center - 153, 88, "Horizontal length", 1, 64, () -> c.horizontalLength, v -> c.horizontalLength = v);
        slider(center + 3, 88, "Vertical length", 1, 64, () -> c.verticalLength, v -> c.verticalLength = v);
        slider(center - 153, 114, "Thickness", 1, 16, () -> c.thickness, v -> c.thickness = v);
        slider(center + 3, 114, "Center gap", 0, 48, () -> c.gap, v -> c.gap = v);
        slider(center - 153, 140, "Dot size", 1, 16, () -> c.dotSize, v -> c.dotSize = v);
        method_37063(class_4185.method_46430(toggleText("Center dot", c.dot), b -> {
            c.dot = !c.dot;
            b.method_25355(toggleText("Center dot", c.dot));
        }).method_46434(center + 3, 140, 150, 20).method_46431());
        // The slider tops out at 359 because sanitize stores rotation modulo 360.
        slider(center - 153, 166, "Rotation", 0, 359, () -> c.rotation, v -> c.rotation = v);
        // Needs rebuild because the rotation slider's position was set from the old value when it
        // was built.
        method_37063(class_4185.method_46430(class_2561.method_43470("Zero rotation"), b -> {
            c.rotation = 0;
            rebuild();
        }).method_46434(center + 3, 166, 150, 20).method_46431());
    }

    private void buildColorPage(int center) {
        CrosshairConfig c = HernCrosshairMod.CONFIG;

        int left = center - 153;
        int right = center + 3;
        slider(left, 66, "Main red", 0, 255, () -> c.red, v -> c.red = v);
        slider(right, 66, "Dot red", 0, 255, () -> c.dotRed, v -> c.dotRed = v);
        slider(left, 92, "Main green", 0, 255, () -> c.green, v -> c.green = v);
        slider(right, 92, "Dot green", 0, 255, () -> c.dotGreen, v -> c.dotGreen = v);
        slider(left, 118, "Main blue", 0, 255, () -> c.blue, v -> c.blue = v);
        slider(right, 118, "Dot blue", 0, 255, () -> c.dotBlue, v -> c.dotBlue = v);
        slider(left, 144, "Main opacity", 0, 255, () -> c.alpha, v -> c.alpha = v);
        slider(right, 144, "Dot opacity", 0, 255, () -> c.dotAlpha, v -> c.dotAlpha = v);

        // The presets change values that sliders on this page display, so they rebuild to move
        // those sliders.
        method_37063(class_4185.method_46430(class_2561.method_43470("Main: white"), b -> {
            c.red = 255;
            c.green = 255;
            c.blue = 255;
            c.alpha = 255;
            rebuild();
        }).method_46434(left, 174, 150, 20).method_46431());
        // Copies the main colour into the dot colour at this moment only. Later changes to the
        // main colour do not carry over.
        method_37063(class_4185.method_46430(class_2561.method_43470("Dot matches main"), b -> {
            c.dotRed = c.red;
            c.dotGreen = c.green;
            c.dotBlue = c.blue;
            c.dotAlpha = c.alpha;
            rebuild();
        }).method_46434(right, 174, 150, 20).method_46431());
    }

    private void buildOutlinePage(int center) {
        CrosshairConfig c = HernCrosshairMod.CONFIG;

        int left = center - 153;
        int right = center + 3;
        slider(left, 66, "Outline red", 0, 255, () -> c.outlineRed, v -> c.outlineRed = v);
        slider(left, 92, "Outline green", 0, 255, () -> c.outlineGreen, v -> c.outlineGreen = v);
        slider(left, 118, "Outline blue", 0, 255, () -> c.outlineBlue, v -> c.outlineBlue = v);
        slider(left, 144, "Outline opacity", 0, 255, () -> c.outlineAlpha, v -> c.outlineAlpha = v);
        slider(right, 66, "Outline width", 0, 6, () -> c.outlineWidth, v -> c.outlineWidth = v);
        slider(right, 92, "Horizontal offset", -100, 100, () -> c.offsetX, v -> c.offsetX = v);
        slider(right, 118, "Vertical offset", -100, 100, () -> c.offsetY, v -> c.offsetY = v);
        method_37063(class_4185.method_46430(toggleText("Outline", c.outline), b -> {
            c.outline = !c.outline;
            b.method_25355(toggleText("Outline", c.outline));
        }).method_46434(right, 144, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Center position"), b -> {
            c.offsetX = 0;
            c.offsetY = 0;
            rebuild();
        }).method_46434(right, 174, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Outline: black"), b -> {
            c.outlineRed = 0;
            c.outlineGreen = 0;
            c.outlineBlue = 0;
            c.outlineAlpha = 255;
            rebuild();
        }).method_46434(left, 174, 150, 20).method_46431());
    }

    /**
     * Every slider is 150 by 20. getter and setter are lambdas over one config field, and each
     * caller passes the same range that sanitize clamps that field to.
     */
    private void slider(int x, int y, String label, int min, int max, IntGetter getter, IntConsumer setter) {
        method_37063(new IntSlider(x, y, 150, 20, label, min, max, getter, setter));
    }

    private void rebuild() {
        method_37067();
        method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the title centred at y 14 and a preview of the custom crosshair at (field_22789 -
        // 42, 27). renderCrosshair adds the configured offsets, and it draws nothing when the
        // crosshair is disabled or vanilla is on.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 14, 0xffffffff);
        context.method_27535(field_22793, class_2561.method_43470("Live preview"), field_22789 - 78, 8, 0xffaaaaaa);
        HernCrosshairMod.renderCrosshair(context, field_22789 - 42, 27);
    }

    @Override
    public void method_25419() {
        // Saves before leaving so that slider edits, which change fields only in memory, reach the
        // file. parent may be null, since the constructor accepts a null parent.
        HernCrosshairMod.CONFIG.save();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private static class_2561 toggleText(String name, boolean enabled) {
        return class_2561.method_43470(name + ": " + (enabled ? "ON" : "OFF"));
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface IntGetter {
        int get();
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface IntConsumer {
        void accept(int value);
    }

    @Environment(EnvType.CLIENT)
    private static final class IntSlider extends class_357 {
        private final String label;
        private final int min;
        private final int max;
        private final IntGetter getter;
        private final IntConsumer setter;

        private IntSlider(int x, int y, int width, int height, String label, int min, int max, IntGetter getter, IntConsumer setter) {
            // The last super argument is the current value as a fraction of the range. For
            // example, rotation 90 on 0..359 gives 90 / 359 ≈ 0.25. Calling method_25346 here sets
            // the "label: value" text right away.
            super(x, y, width, height, class_2561.method_43473(), (double) (getter.get() - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.getter = getter;
            this.setter = setter;
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470(label + ": " + getter.get()));
        }

        @Override
        protected void method_25344() {
            // Maps field_22753 back to an integer in min..max with rounding. A field_22753 of 0.5
            // on 0..255 gives 128, because 127.5 rounds up. The label is then rebuilt from the
            // getter, so it shows the value actually stored.
            setter.accept(min + (int) Math.round(field_22753 * (max - min)));
            method_25346();
        }
    }
}
