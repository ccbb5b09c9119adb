/*
 * Base for picker pages that draw a background, optional content, the label entry for the current
 * value, an optional indicator and the arrow buttons over a ValueSelector. It converts between the
 * shown value and the stored one with an offset and scale. setValue and setMaxValue convert
 * inward, and getValue converts outward. The indicator math reads the stored value through
 * super.getValue. paint draws the layers in order, so each one sits on top of the last.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class LabeledPicker extends ValueSelector {
	private Object content;
	private ImageStrip indicator;
	private boolean proportional;

	private TextLabel label;
	private int alignFlags;

	public int offset = 0;
	public int scale = 1;

	public Image background;

	public LabeledPicker(Object label, int width, int height, Image background) {
		super(width, height);
		// content may be a TextLabel or a WrappedTextPanel. Any other type is kept but never
		// drawn.
		this.content = label;
		this.background = background;
	}

	public final void paint(Graphics g, int left, int top) {
		if (background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, width - 1, height - 1);
		}

		if (content != null) {
			if (content instanceof TextLabel) {
				((TextLabel)content).paint(g, width / 2, 0);
			}

			if (content instanceof WrappedTextPanel) {
				((WrappedTextPanel)content).paint(g, 0, 0);
			}
		}

		int y = 0;

		// VCENTER is checked first, so flags that combine it with TOP or BOTTOM still center the
		// label. With no vertical flag, y stays 0.
		if (0 != (alignFlags & Graphics.VCENTER)) {
			y = height / 2;
		} else if (0 != (alignFlags & Graphics.TOP)) {
			y = 0;
		} else if (0 != (alignFlags & Graphics.BOTTOM)) {
			y = height;
		}

		// label is used without a null check, so setLabel must be called before the first paint.
		label.paintEntry(g, getValue(), width / 2, y);

		if (null != indicator) {
			int x = 0;
			if (true == proportional) {
				int sliderWidth = width - indicator.getFrameWidth();
				// Uses the stored value, not the shown one. With width 176, a 16-pixel frame and
				// value 1 of max 1, x is 160. maxValue must be above 0 here.
				x = super.getValue() * sliderWidth / maxValue;
			} else {
				x = width / 2;
			}

			if (indicator.frameCount() == 1) {
				indicator.drawFirstFrame(g, x, height / 2);
			} else {
				indicator.drawFrame(g, indicatorFrame(), x, height / 2);
			}
		}

		paintItems(g);
	}

	private int indicatorFrame() {
		int lastFrame = indicator.frameCount() - 1;
		// Computes (lastFrame * 1000 + 500) * value / maxValue / 1000 in integers. With 5 frames
		// and max 2, values 0, 1 and 2 pick frames 0, 2 and 4.
		int frame = lastFrame * 1000;
		frame = 500 + frame;
		frame *= super.getValue();
		frame /= maxValue;
		frame /= 1000;

		if (frame >= lastFrame) frame = lastFrame;

		return frame;
	}

	public final void setIndicator(ImageStrip indicator, boolean proportional) {
		this.indicator = indicator;
		this.proportional = proportional;
	}

	public final void setLabel(TextLabel label, int vAlignFlags) {
		this.label = label;
		this.alignFlags = vAlignFlags;
	}

	public final void setValue(int value) {
		// Converts a shown value to a stored one. With offset 18 and scale 1, 30 is stored as 12.
		// With a larger scale, integer division drops any remainder.
		super.setValue((value - offset) / scale);
	}

	public final void setMaxValue(int maxValue) {
		super.setMaxValue((maxValue - offset) / scale);
	}

	public final int getValue() {
		// Inverse of setValue: stored 12 returns 12 * 1 + 18 = 30.
		return super.getValue() * scale + offset;
	}

	public abstract String getValueText();
}
