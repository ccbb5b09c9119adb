/*
 * Plays a sprite sheet as a timed animation. showNotify starts a Timer that moves forward one
 * frame each period and repaints. After the last frame it waits restartDelay ticks before
 * replaying. Once the loop count reaches 0, it stops the timer and forwards the dismiss command to
 * the listener given to setItemCommandListener. hideNotify stops the timer, so frames advance only
 * while the item is shown.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class AnimatedImageItem extends ScreenItem implements ItemCommandListener
{
	private ImageStrip sprite;
	private int frame = 0;
	private int loops;
	private int restartDelay;
	private int countdown = 0;

	private Timer timer;
	public ItemCommandListener commandListener;
	private TimerTask task;

	private int period;

	public AnimatedImageItem(String spritePath, int period, int loops, int restartDelay) {
		super("");
		this.period = period;
		this.restartDelay = restartDelay;
		this.loops = loops;

		sprite = ImageCache.getSheet(spritePath);
	}

	public final void showNotify() {
		timer = new Timer();
		task = new TimerTask() {
			public final void run() {
				// countdown starts at 0, so the first tick reaches -1 and goes on. After
				// restartCycle sets it to 3, the next two ticks return early and the third
				// continues.
				if (--countdown > 0) return;

				// The timer is stopped before dismiss is forwarded, so no further tick runs after
				// the listener is told.
				if (0 == loops) {
					stopTimer();
					commandAction(CommonCommands.dismissCommand, null);
					return;
				}

				if (++frame >= sprite.frameCount()) {
					restartCycle();
					return;
				}

				updateScreen();
			}
		};

		timer.schedule(task, period, period);
	}

	public final void hideNotify() {
		stopTimer();
	}

	private void stopTimer() {
		if (null != timer) {
			timer.cancel();
		}

		if (null != task) {
			task.cancel();
		}

		timer = null;
		task = null;
	}

	public final void setItemCommandListener(ItemCommandListener l) {
		commandListener = l;
	}

	public final void paint(Graphics g, int x, int y) {
		sprite.drawFrame(g, frame, 0, 0);
	}

	private void restartCycle() {
		if (--loops > 0) {
			// -1 lets the ++frame on the next active tick land on frame 0. When loops drops to 0
			// the frame is left alone, and the next active tick dismisses instead.
			frame = -1;
		}

		countdown = restartDelay;
	}

	// simply pass on the event
	public final void commandAction(Command c, Item item)	{
		// commandListener is called without a null check, so it must be set before the animation
		// ends.
		commandListener.commandAction(c, null);
	}

	public final int getMinContentWidth() {
		return 0;
	}

	public final int getMinContentHeight() {
		return 0;
	}

	public final int getPrefContentWidth(int width) {
		return 0;
	}

	public final int getPrefContentHeight(int width) {
		return 0;
	}
}
