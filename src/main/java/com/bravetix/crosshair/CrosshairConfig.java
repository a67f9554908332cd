/*
 * Holds the crosshair settings as public fields that the editor screen and the renderer read and
 * write directly, and stores them as pretty-printed JSON in the Fabric config directory. load
 * reads the file, lets Gson fill a new instance, then runs migrate, sanitize and save, so the file
 * on disk is rewritten in the current clamped form. save calls sanitize first, so every value it
 * writes lies in the ranges the sliders offer. If reading or parsing fails, a fresh default
 * instance is used and saved over the old file.
 */
package com.bravetix.crosshair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class CrosshairConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Version 2 is the current layout. migrate converts anything lower, and sanitize sets the
     * field back to 2.
     */
    public int configVersion = 2;

    public boolean enabled = true;
    public boolean vanilla = false;
    public Shape shape = Shape.CROSS;

    public int red = 255;
    public int green = 255;
    public int blue = 255;
    public int alpha = 255;
    public int thickness = 1;
    public int horizontalLength = 4;
    public int verticalLength = 4;
    public int gap = 2;
    public int rotation = 0;
    public int offsetX = 0;
    public int offsetY = 0;

    public boolean dot = false;
    public int dotSize = 1;
    public int dotRed = 255;
    public int dotGreen = 255;
    public int dotBlue = 255;
    public int dotAlpha = 255;

    public boolean outline = true;
    public int outlineWidth = 1;
    public int outlineRed = 0;
    public int outlineGreen = 0;
    public int outlineBlue = 0;
    public int outlineAlpha = 255;

    // Legacy compatibility. Keep them but do not show them in the UI.
    @Deprecated
    public int length = 4;
    @Deprecated
    public boolean circle = false;
    @Deprecated
    public boolean perfectCircle = false;

    @Environment(EnvType.CLIENT)
    public enum Shape {
        CROSS("Cross"),
        X("X"),
        T("T"),
        CIRCLE("Circle"),
        SQUARE("Square"),
        DIAMOND("Diamond"),
        CHEVRON("Chevron"),
        DOT("Dot");

        private final String label;

        Shape(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }

        /**
         * next and previous wrap around the eight values. DOT.next() is CROSS, and
         * CROSS.previous() is DOT because (0 + 8 - 1) % 8 = 7.
         */
        public Shape next() {
            return values()[(ordinal() + 1) % values().length];
        }

        public Shape previous() {
            return values()[(ordinal() + values().length - 1) % values().length];
        }
    }

    public static CrosshairConfig load() {
        try {
            Path configPath = configPath();
            if (Files.exists(configPath)) {
                // A file written before configVersion existed has no such key; it is read as
                // version 1 so that it is migrated.
                JsonObject json = JsonParser.parseString(Files.readString(configPath)).getAsJsonObject();
                if (!json.has("configVersion")) {
                    json.addProperty("configVersion", 1);
                }
                // Keys absent from the JSON keep the initializer values of the instance Gson
                // builds, so a partial file still gives complete settings.
                CrosshairConfig loaded = GSON.fromJson(json, CrosshairConfig.class);
                if (loaded != null) {
                    loaded.migrate();
                    loaded.sanitize();
                    loaded.save();
                    return loaded;
                }
            }
        } catch (Exception ignored) {
        }

        // Reached when the file is missing, when any exception occurs while reading or parsing
        // (for example a top-level array, which getAsJsonObject rejects), or when Gson returns
        // null.
        CrosshairConfig fresh = new CrosshairConfig();
        fresh.save();
        return fresh;
    }

    /**
     * Runs only for version 1 data. The legacy length becomes both arm lengths after clamping to
     * 1..64. The legacy circle flag picks CIRCLE or CROSS, replacing whatever shape was read. The
     * dot takes the main colour and a size equal to thickness, at least 1. The outline is reset to
     * one pixel of opaque black.
     */
    private void migrate() {
        if (configVersion >= 2) {
            return;
        }

        horizontalLength = clamp(length, 1, 64);
        verticalLength = horizontalLength;
        shape = circle ? Shape.CIRCLE : Shape.CROSS;
        dotSize = Math.max(1, thickness);
        dotRed = red;
        dotGreen = green;
        dotBlue = blue;
        dotAlpha = alpha;
        outlineWidth = 1;
        outlineRed = 0;
        outlineGreen = 0;
        outlineBlue = 0;
        outlineAlpha = 255;
        enabled = true;
        configVersion = 2;
    }

    /**
     * Clamps every number to the range its slider uses, so values edited by hand in the file
     * cannot stay outside those ranges. rotation is wrapped with floorMod instead of clamped, so
     * -90 becomes 270 and 360 becomes 0.
     */
    public void sanitize() {
        configVersion = 2;
        // A shape that Gson read as null falls back to CROSS, so later switches on shape never see
        // null.
        if (shape == null) {
            shape = Shape.CROSS;
        }

        red = byteValue(red);
        green = byteValue(green);
        blue = byteValue(blue);
        alpha = byteValue(alpha);
        dotRed = byteValue(dotRed);
        dotGreen = byteValue(dotGreen);
        dotBlue = byteValue(dotBlue);
        dotAlpha = byteValue(dotAlpha);
        outlineRed = byteValue(outlineRed);
        outlineGreen = byteValue(outlineGreen);
        outlineBlue = byteValue(outlineBlue);
        outlineAlpha = byteValue(outlineAlpha);

        thickness = clamp(thickness, 1, 16);
        horizontalLength = clamp(horizontalLength, 1, 64);
        verticalLength = clamp(verticalLength, 1, 64);
        gap = clamp(gap, 0, 48);
        dotSize = clamp(dotSize, 1, 16);
        outlineWidth = clamp(outlineWidth, 0, 6);
        rotation = Math.floorMod(rotation, 360);
        offsetX = clamp(offsetX, -100, 100);
        offsetY = clamp(offsetY, -100, 100);
        // Keeps the legacy length key equal to the horizontal arm length in the saved file.
        length = horizontalLength;
    }

    public void save() {
        sanitize();

        try {
            Path configPath = configPath();
            Files.createDirectories(configPath.getParent());
            // Write errors are swallowed. The in-memory settings stay in effect even when the file
            // could not be written.
            Files.writeString(configPath, GSON.toJson(this));
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the defaults of a new instance into this one, field by field. configVersion and the
     * deprecated fields are left out. The result is then saved at once. This keeps the same shared
     * object instead of replacing it, so code holding the reference sees the reset.
     */
    public void reset() {
        CrosshairConfig defaults = new CrosshairConfig();
        enabled = defaults.enabled;
        vanilla = defaults.vanilla;
        shape = defaults.shape;
        red = defaults.red;
        green = defaults.green;
        blue = defaults.blue;
        alpha = defaults.alpha;
        thickness = defaults.thickness;
        horizontalLength = defaults.horizontalLength;
        verticalLength = defaults.verticalLength;
        gap = defaults.gap;
        rotation = defaults.rotation;
        offsetX = defaults.offsetX;
        offsetY = defaults.offsetY;
        dot = defaults.dot;
        dotSize = defaults.dotSize;
        dotRed = defaults.dotRed;
        dotGreen = defaults.dotGreen;
        dotBlue = defaults.dotBlue;
        dotAlpha = defaults.dotAlpha;
        outline = defaults.outline;
        outlineWidth = defaults.outlineWidth;
        outlineRed = defaults.outlineRed;
        outlineGreen = defaults.outlineGreen;
        outlineBlue = defaults.outlineBlue;
        outlineAlpha = defaults.outlineAlpha;
        save();
    }

    public int color() {
        return argb(red, green, blue, alpha);
    }

    public int dotColor() {
        return argb(dotRed, dotGreen, dotBlue, dotAlpha);
    }

    public int outlineColor() {
        return argb(outlineRed, outlineGreen, outlineBlue, outlineAlpha);
    }

    /**
     * Packs four channels into one ARGB int, masking each to its low eight bits. Opaque white
     * gives 0xffffffff, and alpha 128 with red 255 gives 0x80ff0000.
     */
    private static int argb(int r, int g, int b, int a) {
        return ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
    }

    private static int byteValue(int value) {
        return clamp(value, 0, 255);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("hern-crosshair.json");
    }
}
