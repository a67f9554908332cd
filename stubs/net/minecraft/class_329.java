// Stand-in for Minecraft's in-game HUD: draws a plain vanilla crosshair at the window centre.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;

    class_329(class_310 client) {
        field_2035 = client;
    }

    /**
     * This ignores perspective, unlike the game.
     */
    void method_1736(class_332 context, class_9779 tickCounter) {
        int x = field_2035.method_22683().method_4486() / 2;
        int y = field_2035.method_22683().method_4502() / 2;
        context.method_25294(x - 4, y, x + 5, y + 1, 0xffffffff);
        context.method_25294(x, y - 4, x + 1, y + 5, 0xffffffff);
    }
}
