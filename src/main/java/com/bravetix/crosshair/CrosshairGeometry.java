/*
 * Decides, pixel by pixel, whether an offset from the crosshair centre belongs to the configured
 * shape or to its outline. The renderer scans a square of side 2 * radius + 1 and calls these
 * tests for each pixel. shapePixel undoes the rotation and then tests the unrotated shape.
 * outlinePixel is built on shapePixel, and radius bounds the area where either can return true.
 */
package com.bravetix.crosshair;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class CrosshairGeometry {
    private CrosshairGeometry() {
    }

    public static boolean shapePixel(CrosshairConfig c, int screenX, int screenY) {
        double angle = Math.toRadians(c.rotation);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Rotates the screen offset by minus the rotation into shape space, so the drawn shape
        // turns by plus the rotation. At 90 degrees the screen offset (0, 5) maps to (5, 0) and
        // lands on the horizontal arm.
        int x = (int) Math.round(screenX * cos + screenY * sin);
        int y = (int) Math.round(-screenX * sin + screenY * cos);

        // Thickness t covers exactly t pixels across; for even t the extra pixel leans up and
        // left, as the centre dot does, so a thickness of 2 covers offsets -1 and 0.
        int half = c.thickness / 2;
        boolean inRow = y >= -half && y < c.thickness - half;
        boolean inColumn = x >= -half && x < c.thickness - half;
        int ax = Math.abs(x);
        int ay = Math.abs(y);
        int outerX = c.gap + c.horizontalLength;
        int outerY = c.gap + c.verticalLength;

        return switch (c.shape) {
            // Arms start after the gap. With gap 2 and length 4 they cover distances 3 to 6 from
            // the centre.
            case CROSS -> (inRow && ax > c.gap && ax <= outerX)
                    || (inColumn && ay > c.gap && ay <= outerY);
            case X -> {
                // Coordinates are scaled so the arm tips sit at 1. A pixel counts when it lies
                // near the diagonal |nx| = |ny| and its larger scaled coordinate is past the gap
                // and no more than 1.
                double nx = (double) x / Math.max(1, outerX);
                double ny = (double) y / Math.max(1, outerY);
                double distance = Math.abs(Math.abs(nx) - Math.abs(ny));
                double radial = Math.max(Math.abs(nx), Math.abs(ny));
                double inner = (double) c.gap / Math.max(1, Math.min(outerX, outerY));
                yield distance <= (double) c.thickness / Math.max(2, Math.max(outerX, outerY))
                        && radial > inner && radial <= 1.0;
            }
            // Only the downward arm is kept, since positive y is down on screen.
            case T -> (inRow && ax > c.gap && ax <= outerX)
                    || (inColumn && y >= c.gap && y <= outerY);
            case CIRCLE -> {
                double nx = (double) x / Math.max(1, outerX);
                double ny = (double) y / Math.max(1, outerY);
                double d = Math.sqrt(nx * nx + ny * ny);
                // Ring width as a fraction of the radius. With an outer extent of 6 and thickness
                // 1, the ring covers scaled distances from about 0.83 to 1.
                double band = (double) c.thickness / Math.max(2, Math.min(outerX, outerY));
                yield d <= 1.0 && d >= Math.max(0.0, 1.0 - band);
            }
            // A hollow rectangle with half-sizes outerX and outerY and a border thickness pixels
            // wide. The gap only enlarges it.
            case SQUARE -> ax <= outerX && ay <= outerY
                    && (ax > outerX - c.thickness || ay > outerY - c.thickness);
            case DIAMOND -> {
                double d = (double) ax / Math.max(1, outerX) + (double) ay / Math.max(1, outerY);
                double band = (double) c.thickness / Math.max(2, Math.min(outerX, outerY));
                yield d <= 1.0 && d >= Math.max(0.0, 1.0 - band);
            }
            // Two lines run from the centre towards the lower left and lower right, kept only
            // between y = gap and y = outerY.
            case CHEVRON -> y >= c.gap && y <= outerY
                    && Math.abs(ay - ax * outerY / Math.max(1, outerX)) <= c.thickness;
            // The thickness-by-thickness square where the row and column bands cross.
            case DOT -> inRow && inColumn;
        };
    }

    public static boolean outlinePixel(CrosshairConfig c, int x, int y) {
        // True for pixels outside the shape that are within outlineWidth, on both axes, of some
        // shape pixel, so the outline has square corners. One call can run up to (2w + 1)^2
        // shapePixel tests, which is 9 for width 1.
        if (!c.outline || c.outlineWidth <= 0 || shapePixel(c, x, y)) {
            return false;
        }
        for (int dy = -c.outlineWidth; dy <= c.outlineWidth; dy++) {
            for (int dx = -c.outlineWidth; dx <= c.outlineWidth; dx++) {
                if (shapePixel(c, x + dx, y + dy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Half-size of the square scanned per frame, covering the corner of the arm extents at any
     * rotation, the outline and a 3 pixel margin for rounding after rotation.
     */
    public static int radius(CrosshairConfig c) {
        // With the default gap of 2 and lengths of 4, hypot(6, 6) ≈ 8.49 rounds up to 9. Adding
        // outline width 1 and margin 3 gives 13.
        return (int) Math.ceil(Math.hypot(c.gap + c.horizontalLength, c.gap + c.verticalLength))
                + c.outlineWidth + 3;
    }
}
