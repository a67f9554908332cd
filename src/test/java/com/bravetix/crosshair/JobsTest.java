package com.bravetix.crosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** One test a job, each through a stand-in client started on its own game directory. */
class JobsTest {
    static final int CX = 213;
    static final int CY = 120;
    /**
     * Opaque white in the ARGB form that BufferedImage.getRGB returns.
     */
    static final int WHITE = 0xffffffff;

    /**
     * JUnit gives each test its own empty directory, so no config file carries over from one test
     * to the next.
     */
    @TempDir
    Path dir;

    static class_310 openEditor(Path dir) {
        class_310 client = new class_310(dir);
        // A press only queues on the matching binding, and the tick's end listeners read it, so
        // the editor is open only after the tick.
        client.pressKey(GLFW.GLFW_KEY_H);
        client.tick();
        return client;
    }

    static Path configFile(Path dir) {
        return dir.resolve("config/hern-crosshair.json");
    }

    /** Starts a client on a game directory whose config file holds the given text. */
    static CrosshairConfig startWith(Path dir, String json) throws IOException {
        // A fresh game directory has no config folder, and Files.writeString would fail without
        // it.
        Files.createDirectories(configFile(dir).getParent());
        Files.writeString(configFile(dir), json);
        // The client is not kept; the constructor's entrypoint run is what loads the file, and the
        // loaded config is read from the static field.
        new class_310(dir);
        return HernCrosshairMod.CONFIG;
    }

    @Test
    void oldConfigIsMigratedAndWrittenBackAtStart() throws IOException {
        // No configVersion marks the old format: length 80 becomes 64 on both arms, circle becomes
        // the CIRCLE shape, thickness moves to dotSize and red to dotRed, and the file is then
        // rewritten as version 2.
        CrosshairConfig c = startWith(dir, "{\"length\": 80, \"circle\": true, \"thickness\": 3, \"red\": 10}");
        assertEquals(CrosshairConfig.Shape.CIRCLE, c.shape);
        assertEquals(64, c.horizontalLength);
        assertEquals(64, c.verticalLength);
        assertEquals(3, c.dotSize);
        assertEquals(10, c.dotRed);
        assertTrue(Files.readString(configFile(dir)).contains("\"configVersion\": 2"));
    }

    @Test
    void twoPressesOfHInOneTickOpenOneEditor() {
        class_310 client = new class_310(dir);
        client.pressKey(GLFW.GLFW_KEY_H);
        // Both presses queue on the binding before the tick, yet one Escape leaves no screen open,
        // so the second press did not stack another editor.
        client.pressKey(GLFW.GLFW_KEY_H);
        client.tick();
        assertInstanceOf(CrosshairConfigScreen.class, client.field_1755);
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
    }

    @Test
    void hudDrawsTheModsCrosshairInsteadOfTheVanillaOne() {
        class_310 client = new class_310(dir);
        BufferedImage frame = client.frame();
        // The default mod crosshair puts white 3 pixels right of centre and black 7 right. The
        // world colour 1 right shows that the vanilla arm, which covers x - 4 to x + 4, was not
        // drawn.
        assertEquals(WHITE, frame.getRGB(CX + 3, CY));
        assertEquals(0xff000000, frame.getRGB(CX + 7, CY));
        assertEquals(class_310.WORLD_COLOR, frame.getRGB(CX + 1, CY));

        CrosshairConfig c = HernCrosshairMod.CONFIG;
        c.shape = CrosshairConfig.Shape.SQUARE;
        c.horizontalLength = c.verticalLength = 10;
        c.rotation = 45;
        // The config is edited in place, so the next frame draws the turned square without any
        // reload.
        assertEquals(WHITE, client.frame().getRGB(CX + 17, CY));

        // With vanilla set, the game's crosshair returns, and its arm is white at CX + 1.
        HernCrosshairMod.CONFIG.vanilla = true;
        assertEquals(WHITE, client.frame().getRGB(CX + 1, CY));
    }

    @Test
    void sliderClickSetsTheColourShownInThePreview() {
        class_310 client = openEditor(dir);
        client.click(212, 44);
        client.click(60 + 75, 70);
        assertEquals(128, HernCrosshairMod.CONFIG.red);
        // 0xff80ffff is red 0x80 = 128 with full green, blue and alpha, sampled 3 pixels right of
        // a point 42 left of the window's right edge.
        assertEquals(0xff80ffff, client.frame().getRGB(427 - 42 + 3, 27));
    }

    @Test
    void doneSavesTheSanitizedConfigAndReturnsToTheGame() throws IOException {
        class_310 client = openEditor(dir);
        client.click(290, 224);
        // Set directly, past the editor, to check that Done normalizes it: -90 + 360 = 270.
        HernCrosshairMod.CONFIG.rotation = -90;
        // Done closes the editor with no parent, so field_1755 becomes null and the game shows
        // again.
        client.click(378, 224);
        assertNull(client.field_1755);
        String saved = Files.readString(configFile(dir));
        assertTrue(saved.contains("\"vanilla\": true"));
        assertTrue(saved.contains("\"rotation\": 270"));
    }

    @Test
    void modMenuOpensTheEditorAndDoneReturnsToItsScreen() {
        class_310 client = new class_310(dir);
        // An anonymous subclass with an empty body, so that assertSame can later identify this
        // exact screen.
        class_437 mods = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(mods);
        ModMenu.openConfigScreen(client);
        assertInstanceOf(CrosshairConfigScreen.class, client.field_1755);
        client.click(378, 224);
        assertSame(mods, client.field_1755);
    }
}
