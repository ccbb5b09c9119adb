/*
 * A ScreenItem that draws a title row followed by visibleCount rows from an image strip, filling
 * rows past the last entry with a blank row. Each entry pairs a caller-supplied id with its row.
 * selectedIndex and scrollOffset keep the selection inside the visible window, and the focused row
 * is marked with state 2. Up and down move the selection; left and right call scrollBy, an empty
 * hook that subclasses such as DayDrinkList override.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SelectionList extends ScreenItem {

	/**
	 * Pairs the caller's id, which getSelectedId returns, with the row that is drawn.
	 */
	private static final class Entry {

		public int index;
		public CommandButton button;

		Entry(final int index, final CommandButton button) {
			this.index = index;
			this.button = button;
		}
	}

	private ImageStrip rowStrip;
	private int[] frameIndices;
	private Vector entries = new Vector();
	private LabelList titleRow;
	private LabelList blankRow;
	public Vector styles;
	private int visibleCount;
	private Image arrowsImage;
	public int selectedIndex;
	private int scrollOffset;

	public SelectionList(final ImageStrip rowStrip, final int[] frameIndices, final int visibleCount) {

		super("");
		this.rowStrip = rowStrip;
		this.frameIndices = frameIndices;
		this.visibleCount = visibleCount;

		// create the blank row
		blankRow = new LabelList();
		blankRow.loadFrames(rowStrip, frameIndices);
	}

	/**
	 * @override ScreenItem
	 */
	final public void paint(final Graphics g, final int x, final int y) {

		// d is the running vertical offset, one strip frame per row. Example: with a frame height
		// of 20 and visibleCount of 5, the rows start at 20 through 100. titleRow must have been
		// set by setTitle before the first paint.
		int d = 0;
		titleRow.paint(g, x, y + d);

		if (arrowsImage != null) {
			g.drawImage(arrowsImage, -2 + Constants.screenWidth,
				rowStrip.getFrameHeight() / 2, Graphics.VCENTER | Graphics.RIGHT);
		}

		d += rowStrip.getFrameHeight();

		int i, index;
		CommandButton row;
		for (i = 0; i < visibleCount; ++i) {

			// Rows past the end of the entries are drawn as blank rows, so the list always fills
			// visibleCount slots.
			index = i + scrollOffset;
			if (index < entries.size()) {
				row = ( (Entry) entries.elementAt(index)).button;
				row.paint(g, x, y + d);
			} else {
				blankRow.paint(g, x, y + d);
			}

			d += rowStrip.getFrameHeight();
		}
	}

	private void scrollToSelection() {
		
		if (0 == entries.size())
			return;

		// Keeps scrollOffset <= selectedIndex <= scrollOffset + visibleCount - 1. Example: with
		// visibleCount 5 and offset 0, selecting index 5 sets the offset to 1.
		if (selectedIndex > (scrollOffset + (visibleCount - 1))) {

			scrollOffset = selectedIndex - (visibleCount - 1);

		} else if (selectedIndex < scrollOffset) {

			scrollOffset = selectedIndex;
		}

		// update the screen
		updateScreen();
	}

	/**
	 * @override ScreenItem
	 */
	final public void onKeyAction(final int keyCode, final int type) {

		// Up stops at the first entry and down at the last; on an empty list, down does nothing
		// and up leaves the selection at 0.
		if (Constants.keyUp == keyCode) {

			// up
			if (--selectedIndex < 0) {
				selectedIndex = 0;
			}
			refreshStyles();
			scrollToSelection();

		} else if (Constants.keyDown == keyCode ) {

			// down
			if (selectedIndex < entries.size() - 1) {
				selectedIndex++;
			}
			refreshStyles();
			scrollToSelection();

		} else if (Constants.keyLeft == keyCode) {

			scrollBy(-1);

		} else if (Constants.keyRight == keyCode) {

			scrollBy(1);
		}
	}

	public void scrollBy(final int days) {
		
	}

	// 0 marks a normal row, 2 the focused one
	private void refreshStyles() {

		// Clears every row to state 0, then marks the selected row 2; this depends on
		// selectedIndex being within the entries.
		int count = entries.size();
		for (int i = 0; i < count; ++i) {
			( (Entry) entries.elementAt(i)).button.state = 0;
		}
		if (0 != entries.size()) {
			( (Entry) entries.elementAt(selectedIndex)).button.state = 2;
		}
	}

	/**
	 * @override ScreenItem
	 */
	final public int getMinContentWidth() {
		return 0;
	}

	/**
	 * @override ScreenItem
	 */
	final public int getMinContentHeight() {
		return 0;
	}

	/**
	 * @override ScreenItem
	 */
	final public int getPrefContentWidth(final int height) {
		return 0;
	}

	/**
	 * @override ScreenItem
	 */
	final public int getPrefContentHeight(final int width) {
		return 0;
	}

	public final void setTitle(final String name) {

		// Each call builds a new title row using the styles in effect at that moment, so styles
		// must be assigned before setTitle.
		titleRow = new LabelList();
		titleRow.addLabel(name);
		titleRow.rowStyles = this.styles;

		titleRow.loadFrames(rowStrip, frameIndices);
	}

	public final void setArrows(final int arrows) {

		// Only bit 1 is checked; other flags load nothing.
		if (0 != (arrows & 1)) {
			arrowsImage = ImageCache.loadImage("/aLRUP.png");
		}
	}

	final public void clearEntries() {
		// Resets the selection and scroll position along with the rows; no repaint is requested.
		entries.removeAllElements();
		selectedIndex = 0;
		scrollOffset = 0;
	}

	/**
	 * Add a row to the selection list
	 *
	 * @param time the drinking time
	 * @param name the name of the drink
	 * @param volume a description of the volume of the drink
	 */
	final public void addEntry(final int index, final String time, final String name,
		final String volume) {

		LabelList drinkRow = new LabelList();
		drinkRow.addLabel(time);
		drinkRow.addLabel(name);
		drinkRow.addLabel(volume);
		drinkRow.rowStyles = this.styles;

		drinkRow.loadFrames(rowStrip, frameIndices);

		// A row added at the position of selectedIndex starts out focused, so after clearEntries
		// the first row added is highlighted.
		if (selectedIndex == entries.size()) {
			drinkRow.state = 2;
		}
		entries.addElement(new Entry(index, drinkRow));
	}

	final public int getSelectedId() {

		if (0 != entries.size()) {
			// Returns the stored caller id, not the row position, or -1 when the list is empty.
			return ( (Entry) entries.elementAt(selectedIndex)).index;
		} else {
			return -1;
		}
	}
}
