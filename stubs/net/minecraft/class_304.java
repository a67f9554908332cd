// Stand-in for Minecraft's key binding: counts the presses the game queues on its key code.
package net.minecraft;

public class class_304 {
    final int keyCode;
    int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** Answers true once for each queued press. */
    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    /** Stand-in for a key binding category, named by an identifier. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
