/*
 * Base for an item that holds an integer value and changes it with the left and right keys. Each
 * key event first goes to every arrow button added by addButtons. It then scrolls by the action
 * count, which clamps the value to 0..maxValue and calls onValueChanged, and that repaints unless
 * overridden. traverse keeps focus on left and right, and lets up or down leave on every second
 * call. Subclasses draw the buttons through paintItems.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class ValueSelector extends ScreenItem {
	private boolean selected = false;

	public int width, height;

	public int value = 0;
	public long position = 0L;
	public int maxValue;

	/**
	 * position advances by steps * stepSize on each scroll and, unlike value, is never clamped.
	 */
	private long stepSize = 1L;

	/**
	 * Holds only CommandButtons; every loop below casts its elements to that type.
	 */
	private Vector items = new Vector();

	public ValueSelector(int width, int height) {
		super("");
		this.width = width;
		this.height = height;
		setPreferredSize(width,height);
	}

	public final void addButtons(ImageStrip leftImg, ImageStrip rightImg, int[] frameIndices, int leftMargin, int topMargin, int vAlign) {
		CommandButton button = new CommandButton("", Constants.keyLeft, false);

		button.loadFrames(leftImg, frameIndices);

		int buttonY = 0;
		// vAlign must be exactly VCENTER, TOP or BOTTOM, or IllegalStateException is thrown.
		// BOTTOM with height 168, topMargin -62 and a 20-pixel button gives y = -62 + 168 - 20 =
		// 86.
		switch (vAlign) {
			case Graphics.VCENTER:
				buttonY = topMargin + ((height - button.getMinContentHeight()) / 2);
				break;

			case Graphics.TOP:
				buttonY = topMargin;
				break;

			case Graphics.BOTTOM:
				buttonY = topMargin + height - button.getMinContentHeight();
				break;

			default:
				throw new IllegalStateException();
		}

		button.setOffset(leftMargin, buttonY);
		items.addElement(button);

		button = new CommandButton("", Constants.keyRight, false);
		button.loadFrames(rightImg, frameIndices);
		// Mirrors the left button: leftMargin is measured in from the right edge, using the right
		// button's own width.
		button.setOffset(width - button.getMinContentWidth() - leftMargin, buttonY);
		items.addElement(button);
	}

	public void onKeyAction(int key, int actionCount)	{
		int count = items.size();
		for (int i = 0; i < count; ++i)	{
			CommandButton b = (CommandButton)items.elementAt(i);
			b.keyPressed(key);
		}

		if (key == Constants.keyLeft)
		{
			// Left passes actionCount negated, so several steps can be taken in one event.
			scroll(-actionCount);
		}
		else if (key == Constants.keyRight)
		{
			scroll(actionCount);
		}
	}

	public void keyReleased(int key)	{
		int count = items.size();
		for (int i = 0; i < count; ++i)	{
			CommandButton b = (CommandButton)items.elementAt(i);
			b.keyReleased(key);
		}

		updateScreen();
	}

	public final void paintItems(Graphics g)	{
		int count = items.size();
		for (int i = 0; i < count; ++i)	{
			CommandButton b = (CommandButton)items.elementAt(i);
			b.paint(g, 0, 0);
		}
	}

	/**
	 * LEFT and RIGHT return true so focus stays here for the value keys. UP or DOWN alternates:
	 * one call marks the item selected and keeps focus, and the next clears it and returns false
	 * so traversal moves on.
	 */
	public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect) {
		boolean result = false;

		switch (dir) {
			case Canvas.LEFT:
				result = true;
				break;

			case Canvas.RIGHT:
				result = true;
				break;

			case Canvas.UP:
			case Canvas.DOWN:
				if (selected) {
					selected = false;
					result = false;
					break;
				}

				selected = true;
				result = true;
				break;
		}

		// The whole item is always reported as the visible rectangle.
		visRect[0] = 0;
		visRect[1] = 0;
		visRect[2] = width;
		visRect[3] = height;

		return result;
	}

	private void scroll(int steps) {
		// Casting to long first makes steps * stepSize a 64-bit product.
		position += ((long)steps * stepSize);
		value += steps;
		// At value 3 of max 5, scroll(4) gives 7, which is cut to 5. scroll(-9) gives -6, which is
		// raised to 0.
		if (value < 0) value = 0;
		if (value > maxValue) value = maxValue;

		onValueChanged(this.value);
	}

	public void setValue(int value) {
		// Stored without clamping, unlike scroll.
		this.value = value;
		onValueChanged(value);
	}

	public int getValue() {
		return value;
	}

	public void onValueChanged(int value) {
		this.updateScreen();
	}

	public final int getMinContentHeight() {
		return height;
	}

	public final int getPrefContentHeight(int width) {
		return height;
	}

	public final int getMinContentWidth() {
		return width;
	}

	public final int getPrefContentWidth(int height) {
		return width;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
}
