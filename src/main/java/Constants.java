/**
 * Device keys and layout shared by the screens; DefaultConfig.applyDefaults fills in the device
 * values before the first screen is built.
 */
public class Constants {
    public static int keyFire;
    public static int keySoftLeft;
    public static int keySoftRight;
    public static int keyUp;
    public static int keyDown;
    public static int keyLeft;
    public static int keyRight;

    public static int screenWidth;
    public static int screenHeight;

    public static int labelOffsetY;
    public static int padding;
    public static int margin;
    public static boolean showNowLevel;

    /**
     * When set, the title's percent sign follows the level without a space.
     */
    public static boolean compactTitle = false;

    /**
     * Vertical shift of list row text.
     */
    public static int textOffset = 0;

    /**
     * x of the arrow image in the title bar, and the shift of the title text.
     */
    public static final int ARROW_X = 4;
    public static final int TITLE_Y_OFFSET = 0;
}
