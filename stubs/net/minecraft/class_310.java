// Stand-in for the Minecraft client: a game directory, a 427 by 240 scaled window, a player in first
// person with the HUD shown, key presses, clicks, ticks and frames drawn into an image. It starts the
// client entrypoints as the game does; not the game itself.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    /** One plain world colour, neither black nor white. */
    public static final int WORLD_COLOR = 0xff4f7a4a;
    /** The client being started, for the registrations made by its entrypoints. */
    public static class_310 current;

    public class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final List<class_304> keyBindings = new ArrayList<>();
    public final List<Consumer<class_310>> endTickListeners = new ArrayList<>();
    /**
     * The size is fixed at 427 by 240 here; in the game the scaled size follows the window and GUI
     * scale.
     */
    private final class_1041 window = new class_1041(427, 240);
    private final class_329 hud = new class_329(this);

    public class_310(Path gameDir) {
        current = this;
        FabricLoader.getInstance().setGameDir(gameDir);
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens a screen, or returns to the game with null; queued key presses are dropped. */
    public void method_1507(class_437 screen) {
        for (class_304 binding : keyBindings) {
            binding.queuedPresses = 0;
        }
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    /** A key press (a GLFW key code); bindings count it until the next tick reads them. */
    public void pressKey(int keyCode) {
        if (field_1755 != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                field_1755.method_25419();
            }
        } else if (keyCode == GLFW.GLFW_KEY_F1) {
            field_1690.field_1842 = !field_1690.field_1842;
        } else if (keyCode == GLFW.GLFW_KEY_F5) {
            class_5498[] views = class_5498.values();
            field_1690.perspective = views[(field_1690.perspective.ordinal() + 1) % views.length];
        } else {
            for (class_304 binding : keyBindings) {
                if (binding.keyCode == keyCode) {
                    binding.queuedPresses++;
                }
            }
        }
    }

    public void tick() {
        for (Consumer<class_310> listener : List.copyOf(endTickListeners)) {
            listener.accept(this);
        }
    }

    /** A left click at GUI coordinates on the open screen. */
    public void click(double x, double y) {
        if (field_1755 != null) {
            field_1755.click(x, y);
        }
    }

    /** Draws one frame: the world, the HUD's crosshair, then the open screen. */
    public BufferedImage frame() {
        BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, image.getWidth(), image.getHeight(), WORLD_COLOR);
        hud.method_1736(context, new class_9779());
        if (field_1755 != null) {
            field_1755.method_25394(context, -1, -1, 0);
        }
        return image;
    }
}
