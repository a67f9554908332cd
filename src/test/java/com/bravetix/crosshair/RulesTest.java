package com.bravetix.crosshair;

import static com.bravetix.crosshair.JobsTest.CX;
import static com.bravetix.crosshair.JobsTest.CY;
import static com.bravetix.crosshair.JobsTest.WHITE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The rules the jobs rest on: config loading, geometry, the HUD's early returns and the editor. */
class RulesTest {
    @TempDir
    Path dir;

    @Test
    void currentFileIsClampedButNotMigrated() throws IOException {
        // Each field is out of range on one side, so each assert reads one clamp bound. Version 2
        // skips migration: circle would have given CIRCLE, and length 80 would have set both arms
        // to 64, yet verticalLength ends at 1.
        CrosshairConfig c = JobsTest.startWith(dir, "{\"configVersion\": 2, \"length\": 80, \"circle\": true, \"shape\": \"HEXAGON\","
                + " \"red\": 300, \"dotAlpha\": -5, \"thickness\": 0, \"horizontalLength\": 99, \"verticalLength\": 0,"
                + " \"gap\": 60, \"dotSize\": 40, \"outlineWidth\": 9, \"offsetX\": -500, \"offsetY\": 500}");
        assertEquals(CrosshairConfig.Shape.CROSS, c.shape);
        assertEquals(255, c.red);
        assertEquals(0, c.dotAlpha);
        assertEquals(1, c.thickness);
        assertEquals(64, c.horizontalLength);
        assertEquals(1, c.verticalLength);
        assertEquals(48, c.gap);
        assertEquals(16, c.dotSize);
        assertEquals(6, c.outlineWidth);
        assertEquals(-100, c.offsetX);
        assertEquals(100, c.offsetY);
    }

    @Test
    void unreadableFileGivesDefaults() throws IOException {
        // The text breaks off mid-object, so parsing fails and the load falls back to defaults.
        CrosshairConfig c = JobsTest.startWith(dir, "{\"thickness\": 5, broken");
        assertEquals(1, c.thickness);
        // The defaults are also written back, replacing the broken file.
        assertTrue(Files.readString(JobsTest.configFile(dir)).contains("\"thickness\": 1"));
    }

    /**
     * Counts shape pixels in column x over the 41 rows from y = -20 to 20.
     */
    private static int pixelsInColumn(CrosshairConfig c, int x) {
        int count = 0;
        for (int y = -20; y <= 20; y++) {
            count += CrosshairGeometry.shapePixel(c, x, y) ? 1 : 0;
        }
        return count;
    }

    @Test
    void thicknessCoversExactlyThatManyPixelsLeaningUp() {
        CrosshairConfig c = new CrosshairConfig();
        for (int t = 1; t <= 3; t++) {
            c.thickness = t;
            // Column 4 lies on the horizontal arm of the default shape, so its pixel count equals
            // the thickness.
            assertEquals(t, pixelsInColumn(c, 4));
        }
        c.thickness = 2;
        assertTrue(CrosshairGeometry.shapePixel(c, 4, -1));
        // With an even thickness of 2 the rows are 0 and -1, so the extra row goes above the
        // centre line, not below.
        assertFalse(CrosshairGeometry.shapePixel(c, 4, 1));
    }

    @Test
    void tHasItsArmBelowTheCentre() {
        CrosshairConfig c = new CrosshairConfig();
        c.shape = CrosshairConfig.Shape.T;
        // With y growing downward, y = 4 is below the centre; the T keeps that arm and drops the
        // one above.
        assertTrue(CrosshairGeometry.shapePixel(c, 0, 4));
        assertFalse(CrosshairGeometry.shapePixel(c, 0, -4));
    }

    @Test
    void quarterTurnSwapsTheArmLengths() {
        CrosshairConfig turned = new CrosshairConfig();
        turned.horizontalLength = 10;
        turned.verticalLength = 3;
        // A quarter turn of a 10 by 3 cross must match a 3 by 10 cross on every pixel of the 33 by
        // 33 grid.
        turned.rotation = 90;
        CrosshairConfig swapped = new CrosshairConfig();
        swapped.horizontalLength = 3;
        swapped.verticalLength = 10;
        for (int y = -16; y <= 16; y++) {
            for (int x = -16; x <= 16; x++) {
                assertEquals(CrosshairGeometry.shapePixel(swapped, x, y), CrosshairGeometry.shapePixel(turned, x, y));
            }
        }
    }

    @Test
    void outlineLiesNextToTheShapeNeverOnIt() {
        CrosshairConfig c = new CrosshairConfig();
        int outlined = 0;
        for (int y = -10; y <= 10; y++) {
            for (int x = -10; x <= 10; x++) {
                if (CrosshairGeometry.outlinePixel(c, x, y)) {
                    outlined++;
                    assertFalse(CrosshairGeometry.shapePixel(c, x, y));
                    boolean near = false;
                    // d from 0 to 8 walks the 3 by 3 block around the pixel: d % 3 - 1 and d / 3 -
                    // 1 each run from -1 to 1, so d = 5 gives the offset (1, 0).
                    for (int d = 0; d < 9; d++) {
                        near |= CrosshairGeometry.shapePixel(c, x + d % 3 - 1, y + d / 3 - 1);
                    }
                    assertTrue(near);
                }
            }
        }
        // The default outline has 56 pixels in the 21 by 21 grid, so the loop above did check some
        // pixels.
        assertEquals(56, outlined);
    }

    @Test
    void hiddenHudThirdPersonAndNoPlayerKeepTheVanillaCrosshair() {
        class_310 client = new class_310(dir);
        // F1 hides the HUD, and the vanilla arm at CX + 1 is white again.
        client.pressKey(GLFW.GLFW_KEY_F1);
        assertEquals(WHITE, client.frame().getRGB(CX + 1, CY));
        // The second F1 shows the HUD again, so only the change of perspective from F5 is under
        // test.
        client.pressKey(GLFW.GLFW_KEY_F1);
        client.pressKey(GLFW.GLFW_KEY_F5);
        assertEquals(WHITE, client.frame().getRGB(CX + 1, CY));
        client = new class_310(dir);
        // No player: the client's field_1724 is cleared.
        client.field_1724 = null;
        assertEquals(WHITE, client.frame().getRGB(CX + 1, CY));
    }

    @Test
    void disabledCrosshairDrawsNothing() {
        class_310 client = JobsTest.openEditor(dir);
        client.click(180, 224);
        // Escape closes the editor, so no screen is drawn over the crosshair. The world colour at
        // both CX + 1 (vanilla arm) and CX + 3 (mod arm) shows that nothing was drawn.
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        BufferedImage frame = client.frame();
        assertEquals(class_310.WORLD_COLOR, frame.getRGB(CX + 1, CY));
        assertEquals(class_310.WORLD_COLOR, frame.getRGB(CX + 3, CY));
    }

    @Test
    void resetRestoresDefaultsInTheSameConfig() {
        class_310 client = JobsTest.openEditor(dir);
        CrosshairConfig c = HernCrosshairMod.CONFIG;
        c.gap = 30;
        c.vanilla = true;
        client.click(90, 224);
        // Reset must write defaults into the existing object, so references held elsewhere see
        // them; a default gap is 2 and vanilla is false.
        assertSame(c, HernCrosshairMod.CONFIG);
        assertEquals(2, c.gap);
        assertFalse(c.vanilla);
    }

    @Test
    void shapeArrowsWrapAround() {
        class_310 client = JobsTest.openEditor(dir);
        // A step back from CROSS lands on DOT and a step forward from DOT returns to CROSS, so the
        // cycle wraps at both ends.
        client.click(70, 70);
        assertEquals(CrosshairConfig.Shape.DOT, HernCrosshairMod.CONFIG.shape);
        client.click(350, 70);
        assertEquals(CrosshairConfig.Shape.CROSS, HernCrosshairMod.CONFIG.shape);
    }

    @Test
    void editorTitleIsDrawnVisibly() {
        BufferedImage frame = JobsTest.openEditor(dir).frame();
        int white = 0;
        // Scans a 130 by 16 box around the centre column 213, near the top. More than 20
        // pure-white pixels counts as a visible title.
        for (int y = 12; y < 28; y++) {
            for (int x = 150; x < 280; x++) {
                white += frame.getRGB(x, y) == WHITE ? 1 : 0;
            }
        }
        assertTrue(white > 20);
    }
}
