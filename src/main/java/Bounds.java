/**
 * A rectangle on the screen; top is the same as y.
 */
public final class Bounds {
    public int x;
    public int y;
    public int top;
    public int width;
    public int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.top = y;
        this.width = width;
        this.height = height;
    }
}
