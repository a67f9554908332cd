// Stand-in for Minecraft's draw context: draws into an image, ARGB colours with alpha honoured.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
        int width = graphics.getFontMetrics(textRenderer.font).stringWidth(text.toString());
        method_27535(textRenderer, text, centerX - width / 2, y, argb);
    }

    /**
     * Draws no shadow, unlike the game's method, which adds a darker copy offset by one pixel.
     */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int argb) {
        graphics.setFont(textRenderer.font);
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text.toString(), x, y + graphics.getFontMetrics().getAscent());
    }
}
