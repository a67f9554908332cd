// Stand-in for Minecraft's window: only the scaled size.
package net.minecraft;

public class class_1041 {
    /**
     * Fixed size here; the game's window rescales on resizing.
     */
    private final int scaledWidth;
    private final int scaledHeight;

    class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
