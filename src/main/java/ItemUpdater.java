import java.util.Timer;
import java.util.TimerTask;

/**
 * Key-hold repeater of a screen item: from a key press until that key's release, the item's key
 * action runs again after a short delay and then at a steady rate. The key events arrive under
 * ItemScreen.lock, and the repeats take it too.
 */
public final class ItemUpdater {
    private static final long DELAY = 400L;
    private static final long PERIOD = 100L;

    private final ScreenItem item;
    private Timer timer;
    private int heldKey;

    public ItemUpdater(ScreenItem item) {
        this.item = item;
    }

    /**
     * A press of any key replaces the repeat of the key held before.
     */
    public final void onKeyPressed(final int keyCode) {
        stop();
        heldKey = keyCode;
        final Timer repeater = timer = new Timer();
        repeater.schedule(new TimerTask() {
            public final void run() {
                synchronized (ItemScreen.lock) {
                    if (repeater != timer) {
                        return;
                    }
                    // A screen left while the key was held gets no release.
                    if (null == item.screen || !item.screen.isShown()) {
                        stop();
                        return;
                    }
                    item.onKeyAction(keyCode, 1);
                    item.updateScreen();
                }
            }
        }, DELAY, PERIOD);
    }

    public final void onKeyReleased(int keyCode) {
        if (keyCode == heldKey) {
            stop();
        }
    }

    private void stop() {
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
    }
}
