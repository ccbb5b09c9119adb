/*
 * Builds the gender picker. Its background combines the shared full-screen image, a shade overlay,
 * and one figure image at each side edge. A bottom label shows the keyed entry for the current
 * value. The maximum is the label's entry count minus one, and a proportional selector indicator
 * slides across the panel. Arrow buttons sit at the bottom.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GenderSelector extends LabeledPicker {
	public GenderSelector() throws IOException {
		super(new TextLabel("Gender", 0xFFFFFF, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.TOP | Graphics.HCENTER, 0, 2), Constants.screenWidth, 168, null);
		Image bg = ImageCache.loadImage("/fsBg.png");
		Image genderSettingBg = Image.createImage(width, height);
		genderSettingBg.getGraphics().drawImage(bg, 0, -20, Graphics.TOP | Graphics.LEFT);

		Image shaderImg = ImageCache.loadImage("/shader.png");
		genderSettingBg.getGraphics().drawImage(shaderImg, 0, 0, Graphics.TOP | Graphics.LEFT);


		// Frame 5 of each sheet is drawn. The left figure is vertically centered 10 pixels in from
		// the left edge, and the right one 10 pixels in from the right edge.
		Image genderImg = ImageCache.getSheet("/settingSizeFemaleVarImage.png").getFrame(5);
		genderSettingBg.getGraphics().drawImage(genderImg, 10, height / 2, Graphics.VCENTER | Graphics.LEFT);

		genderImg = ImageCache.getSheet("/settingSizeMaleVarImage.png").getFrame(5);
		genderSettingBg.getGraphics().drawImage(genderImg, width - 10, height / 2, Graphics.VCENTER | Graphics.RIGHT);

		this.background = genderSettingBg;

		TextLabel label = new TextLabel(null, 0xFFFFFF, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.BOTTOM | Graphics.HCENTER, 0, -3);
		label.addTextKeyed(1L, "Woman");
		label.addTextKeyed(0L, "Man");

		setLabel(label, Graphics.BOTTOM);

		// Two entries give a maximum of 1. With the default offset 0 and scale 1, the value is 0
		// or 1.
		setMaxValue(label.getCount() - 1);
		// Proportional placement puts x at value * (width - frame width) / 1. So 0 draws the
		// indicator at the left edge and 1 draws it at width minus its frame width.
		setIndicator(new ImageStrip("/selector.png", Graphics.VCENTER | Graphics.LEFT, 0, 0), true);

		addButtons(ImageCache.getSheet("/leftTriangleButton.png"),
					ImageCache.getSheet("/rightTriangleButton.png"),
					ButtonLayout.frameIndices, 2, -3, Graphics.BOTTOM);
	}

	public final String getValueText() {
		// No value text is produced for this picker.
		return null;
	}
}
