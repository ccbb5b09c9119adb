/**
 * Style of one label in a list row: its x offset, its width limit (0 for none) and its colour.
 */
public final class ColorStripe {
    public int offset;
    public int width;
    public int color;

    public ColorStripe(int offset, int width, int color) {
        this.offset = offset;
        this.width = width;
        this.color = color;
    }
}
