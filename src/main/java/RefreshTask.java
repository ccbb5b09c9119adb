/*
 * A timer task that recomputes its timeline screen's window on each tick and then asks for a
 * repaint.
 */
import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    private final TimelineScreen owner;

    RefreshTask(TimelineScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        TimelineScreen.refreshFrom(this.owner);
        this.owner.updateScreen();
    }
}
