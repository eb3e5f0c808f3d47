/*
 * Holds the wallpaper's settings as mutable static fields, read by Ember and TouchHandler among
 * others, and derives two palettes from tileColors. updatePalette recomputes scaledTileColors and
 * sparkColors, so it must run after tileColors, saturationScale, valueScale or colorMode change.
 */
package app.ember;

import com.badlogic.gdx.graphics.Color;
import j2.HsvScratch;

public abstract class ThemeSettings {
    /**
     * Ember reads this on each reset and update: 1 is drift, 2 is bounce and 3 is swirl. Any other
     * value leaves embers still.
     */
    public static int flameMode = 3;
    /**
     * updatePalette maps 1 to white sparks and 2 to the tile color. 3 and 4 give the tile color
     * with its hue shifted down or up by 0.04 degrees.
     */
    public static int colorMode = 3;
    public static int colorIndex = 0;
    public static int sparkShape = 7;
    public static int tileShapeIndex = 7;
    public static boolean hexTiles = true;
    public static boolean pseudoScrolling = true;
    /**
     * TouchHandler.scrolled keeps this value within 10..200.
     */
    public static float viewSpan = 24f;
    public static float spread = 3.5f;
    public static float scrollDistance = 7.5f;
    public static float saturationScale = 1.0f;
    public static float valueScale = 1.0f;
    public static boolean autoBlurred = true;
    /**
     * While this is false, TouchHandler ignores touch down and touch up.
     */
    public static boolean touchEnabled = true;
    public static boolean glowEnabled = true;
    public static float depthOfField = 1f;
    public static boolean trails = true;
    public static int burstEmbers = 1;
    /**
     * The frame-rate cap in frames per second; 0 or less leaves the rate free.
     */
    public static int frameRateCap = -1;
    public static int extraTimedEmbers = 0;
    public static int spawnRate = 2;
    public static boolean autoSparks = true;
    public static float autoSparksPause = -0.96f;
    public static boolean autoSparksAfterTouch = true;
    public static float autoSparksAfterTouchPause = 0.35f;
    public static int colorCount = 4;

    // Color palette buffers
    public static final Color[] tileColors = {
        new Color(2883583),
        new Color(-10878721),
        new Color(16762623),
        new Color(-16768001),
        new Color(-1727011585)
    };
    /**
     * This array and scaledTileColors must be as long as tileColors, because updatePalette indexes
     * all three with one index.
     */
    public static final Color[] sparkColors = {
        new Color(), new Color(), new Color(), new Color(), new Color()
    };
    public static final Color[] scaledTileColors = {
        new Color(), new Color(), new Color(), new Color(), new Color()
    };

    public static int nextTouchSlot = 0;
    public static int nextLoopingSlot = 0;

    /**
     * For each tile color, scales saturation and then value through HSV, capping each at 1. For
     * example, saturation 0.4 with saturationScale 1.5 becomes 0.6, and 0.8 becomes 1.0. Both
     * round trips share HsvScratch.hsv.
     */
    public static void updatePalette() {
        for (int i = 0; i < tileColors.length; i++) {
            Color color = scaledTileColors[i];
            color.set(tileColors[i]);

            float sat = saturationScale;
            float[] hsv = HsvScratch.hsv;
            color.toHsv(hsv);
            hsv[1] = Math.min(1.0f, sat * hsv[1]);
            color.fromHsv(hsv);

            float val = valueScale;
            color.toHsv(hsv);
            hsv[2] = Math.min(1.0f, val * hsv[2]);
            color.fromHsv(hsv);
        }

        // sparkColors is built from tileColors, not from scaledTileColors. A mode outside 0..3
        // leaves the entry unchanged.
        for (int i = 0; i < sparkColors.length; i++) {
            Color current = sparkColors[i];
            Color target = tileColors[i];

            int mode = ThemeSettings.colorMode - 1;
            if (mode == 0) {
                current.set(Color.WHITE);
            } else if (mode == 1) {
                current.set(target);
            } else if (mode == 2) {
                current.set(target);
                float[] hsv = HsvScratch.hsv;
                current.toHsv(hsv);
                hsv[0] = (hsv[0] + -0.04f) % 360f;
                current.fromHsv(hsv);
            } else if (mode == 3) {
                current.set(target);
                float[] hsv = HsvScratch.hsv;
                current.toHsv(hsv);
                hsv[0] = (hsv[0] + 0.04f) % 360f;
                current.fromHsv(hsv);
            }
        }
    }
}
