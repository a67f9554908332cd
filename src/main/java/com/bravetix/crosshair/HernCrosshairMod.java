/*
 * Acts as the client entry point: it loads the config into the static CONFIG shared by the screen
 * and renderer, registers the H key binding that opens the editor, and draws the custom crosshair
 * pixel by pixel. renderCrosshair paints the outline first, then the shape, then the centre dot,
 * so later layers cover earlier ones. The outline and shape tests never both hold for one pixel,
 * but the dot square can cover shape pixels.
 */
package com.bravetix.crosshair;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class HernCrosshairMod implements ClientModInitializer {
    public static final String MOD_ID = "herncrosshair";
    /**
     * Null until onInitializeClient runs. renderCrosshair checks for null, while the screen reads
     * it without a check.
     */
    public static CrosshairConfig CONFIG;

    private static class_304 openEditor;

    @Override
    public void onInitializeClient() {
        CONFIG = CrosshairConfig.load();

        openEditor = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.herncrosshair.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "controls"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop handles every true result of method_1436 in a tick. Each time it
            // constructs a new CrosshairConfigScreen with client.field_1755 as its parent.
            while (openEditor.method_1436()) {
                client.method_1507(new CrosshairConfigScreen(client.field_1755));
            }
        });
    }

    public static void renderCrosshair(class_332 context, int centerX, int centerY) {
        CrosshairConfig c = CONFIG;
        if (c == null || !c.enabled || c.vanilla) {
            return;
        }

        centerX += c.offsetX;
        centerY += c.offsetY;

        // Scan cost grows with the square of this value. A radius of 13 means 27 by 27 = 729
        // pixels per pass.
        int radius = CrosshairGeometry.radius(c);

        if (c.outline && c.outlineWidth > 0 && c.outlineAlpha > 0) {
            for (int y = -radius; y <= radius; y++) {
                for (int x = -radius; x <= radius; x++) {
                    if (CrosshairGeometry.outlinePixel(c, x, y)) {
                        pixel(context, centerX + x, centerY + y, c.outlineColor());
                    }
                }
            }
        }

        if (c.alpha > 0) {
            for (int y = -radius; y <= radius; y++) {
                for (int x = -radius; x <= radius; x++) {
                    if (CrosshairGeometry.shapePixel(c, x, y)) {
                        pixel(context, centerX + x, centerY + y, c.color());
                    }
                }
            }
        }

        if (c.dot) {
            drawDot(context, centerX, centerY, c);
        }
    }

    private static void drawDot(class_332 context, int cx, int cy, CrosshairConfig c) {
        // Centres the dot the way shapePixel centres an even thickness: size 3 covers -1 to 1, and
        // size 2 covers -1 and 0.
        int start = -(c.dotSize / 2);

        // The outline is a square larger by outlineWidth on every side, drawn before the dot so
        // the dot sits on top of it.
        if (c.outline && c.outlineWidth > 0 && c.outlineAlpha > 0) {
            context.method_25294(
                    cx + start - c.outlineWidth,
                    cy + start - c.outlineWidth,
                    cx + start + c.dotSize + c.outlineWidth,
                    cy + start + c.dotSize + c.outlineWidth,
                    c.outlineColor()
            );
        }

        if (c.dotAlpha > 0) {
            context.method_25294(cx + start, cy + start, cx + start + c.dotSize, cy + start + c.dotSize, c.dotColor());
        }
    }

    private static void pixel(class_332 context, int x, int y, int color) {
        context.method_25294(x, y, x + 1, y + 1, color);
    }
}
