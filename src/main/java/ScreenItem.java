/*
 * The base for custom items shown on an item screen. Subclasses supply sizes and paint, and
 * updateScreen repaints through the owning screen once one is assigned. Keys reach subclass hooks
 * and an optional updater: a press runs onKeyAction before the updater's press hook, and
 * handleKeyRelease informs the updater before calling keyReleased.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

public abstract class ScreenItem extends CustomItem {
    public ItemUpdater keyHandler;
    public ItemScreen screen;

    public ScreenItem(String label) {
        super(label);
    }

    public abstract int getMinContentWidth();

    public abstract int getMinContentHeight();

    public abstract int getPrefContentWidth(int w);

    public abstract int getPrefContentHeight(int h);

    public final void sizeChanged(int w, int h) {
        super.sizeChanged(w, h);
    }

    public abstract void paint(Graphics g, int x, int y);

    public final void updateScreen() {
        // Items not yet placed on a screen skip the repaint.
        if (this.screen == null) {
            return;
        }
        this.screen.repaintScreen();
    }

    public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        return super.traverse(dir, viewportWidth, viewportHeight, visRect_inout);
    }

    public void traverseOut() {
        super.traverseOut();
    }

    public void keyPressed(int keyCode) {
        // Every key passes game action 1; the key itself is not mapped.
        this.onKeyAction(keyCode, 1);
        if (null != this.keyHandler) {
            this.keyHandler.onKeyPressed(keyCode);
        }
    }

    public void onKeyAction(int keyCode, int gameAction) {
    }

    /**
     * The platform calls keyReleased directly, which bypasses the updater; only this path reaches
     * it.
     */
    public final void handleKeyRelease(int keyCode) {
        if (null != this.keyHandler) {
            this.keyHandler.onKeyReleased(keyCode);
        }

        this.keyReleased(keyCode);
    }

    public void keyReleased(int keyCode) {
    }

    public final void keyRepeated(int keyCode) {
        super.keyRepeated(keyCode);
    }

    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
    }

    public final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
    }

    public final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }
}
