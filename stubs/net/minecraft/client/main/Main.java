// Stand-in for the game's start: --gameDir DIR, then actions done in order (key:NAME, click:X,Y,
// modmenu, shot:FILE), each followed by a line naming the action and the open screen's title.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("H", GLFW.GLFW_KEY_H, "ESCAPE", GLFW.GLFW_KEY_ESCAPE,
            "F1", GLFW.GLFW_KEY_F1, "F5", GLFW.GLFW_KEY_F5);

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Only a leading --gameDir pair is read, defaulting to run; the game's own parser accepts
        // options anywhere and defaults to the current directory.
        int first = args.length > 1 && args[0].equals("--gameDir") ? 2 : 0;
        class_310 client = new class_310(Path.of(first == 2 ? args[1] : "run"));
        for (String action : java.util.Arrays.asList(args).subList(first, args.length)) {
            String value = action.substring(action.indexOf(':') + 1);
            if (action.startsWith("key:") && KEYS.containsKey(value)) {
                client.pressKey(KEYS.get(value));
                client.tick();
            } else if (action.startsWith("click:")) {
                String[] xy = value.split(",");
                client.click(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
            } else if (action.equals("modmenu")) {
                ModMenu.openConfigScreen(client);
            } else if (action.startsWith("shot:")) {
                ImageIO.write(client.frame(), "png", new File(value));
            } else {
                throw new IllegalArgumentException("Unknown action: " + action);
            }
            System.out.println(action + " -> " + (client.field_1755 == null ? "none" : client.field_1755.field_22785));
        }
    }
}
