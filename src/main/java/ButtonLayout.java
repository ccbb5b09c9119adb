/**
 * Frame indices that both shown pickers pass to addButtons.
 */
public final class ButtonLayout extends IconSet {
    public static final int[] frameIndices = new int[] {
        0, 1, 0, 0, 0
    };
}
