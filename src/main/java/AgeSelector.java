/*
 * Builds the age picker: a titled panel over the shared full-screen image with a shade overlay, a
 * large centered value label, and arrow buttons near the bottom. Values carry an offset of 18 with
 * scale 1, so the picker spans 18 to 100.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AgeSelector extends LabeledPicker {
	public AgeSelector() {
		super(new TextLabel("Age", 0xFFFFFF, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.TOP | Graphics.HCENTER, 0, 2), Constants.screenWidth, 168, null);
		Image bg = ImageCache.loadImage("/fsBg.png");
		Image ageSettingBg = Image.createImage(width, height);
		ageSettingBg.getGraphics().drawImage(bg, 0, -20, Graphics.TOP | Graphics.LEFT);

		Image shaderImg = ImageCache.loadImage("/shader.png");
		ageSettingBg.getGraphics().drawImage(shaderImg, 0, 0, Graphics.TOP | Graphics.LEFT);
		this.background = ageSettingBg;

		TextLabel label = new TextLabel(null, 0xFFFFFF, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE), Graphics.TOP | Graphics.HCENTER, 0, 0);
		setLabel(label, Graphics.VCENTER);
		label.source = this;

		addButtons(ImageCache.getSheet("/leftTriangleButton.png"),ImageCache.getSheet("/rightTriangleButton.png"),ButtonLayout.frameIndices, 2, -62, Graphics.BOTTOM);
		// The offset has to be set before setMaxValue, which subtracts it. 100 becomes a stored
		// maximum of 82, so getValue spans 18 to 100.
		offset = 18;
		scale = 1;
		setMaxValue(100);
		this.keyHandler = new ItemUpdater(this);
	}

	public final String getValueText() {
		// A stored value of 7 becomes 7 + 18, giving "25 Years".
		return getValue() + " " + "Years";
	}
}
