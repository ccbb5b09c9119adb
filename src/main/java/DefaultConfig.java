/**
 * applyDefaults sets the shared Constants fields: key codes, a 208 by 208 screen, the label
 * offset, padding, margin and the level flag. thresholds serve as the timeline's graph scales.
 */
public final class DefaultConfig extends Constants {
    public static final int[] offsets = new int[]{2, 6, 10, 20, 21, 13, 7, 0, -4, -2};
    public static final long[] thresholds = new long[]{400L, 800L, 2000L, 4000L, 10000L};

    public static final void applyDefaults() {
        keyFire = -5;
        keySoftLeft = -6;
        keySoftRight = -7;
        keyUp = -1;
        keyDown = -2;
        keyLeft = -3;
        keyRight = -4;
        screenWidth = 208;
        screenHeight = 208;
        labelOffsetY = -1;
        padding = 3;
        margin = 5;
        showNowLevel = true;
    }
}
