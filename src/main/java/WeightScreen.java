/*
 * A picker for weight in kilograms, with left and right triangle buttons over a background
 * composed once from the shared background and a scale image. It sets offset 40, scale 1 and a
 * maximum of 200 on the picker and attaches an updater for keys. Its value text is the number
 * followed by kg.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WeightScreen extends LabeledPicker {
    public WeightScreen() {
        super(new TextLabel("", 16777215, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.TOP | Graphics.HCENTER, 0, 0),
                Constants.screenWidth, 168, null);
        // The background is composed once: the shared background shifted 20 px up, with the scale
        // image centred on it.
        Image bg = ImageCache.loadImage("/fsBg.png");
        Image img;
        (img = Image.createImage(this.width, this.height)).getGraphics().drawImage(bg, 0, -20, Graphics.TOP | Graphics.LEFT);
        Image scale = ImageCache.loadImage("/scale.png");
        img.getGraphics().drawImage(scale, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        this.background = img;
        // This label replaces the blank one passed to the constructor.
        TextLabel label = new TextLabel(null, 16777215, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.TOP | Graphics.HCENTER, 0, 25);
        this.setLabel(label, Graphics.TOP);
        label.source = this;
        // Both strips must already be preloaded, because getSheet only returns cached ones.
        this.addButtons(ImageCache.getSheet("/leftTriangleButton.png"), ImageCache.getSheet("/rightTriangleButton.png"), ButtonLayout.frameIndices, 25, -120, Graphics.BOTTOM);
        this.offset = 40;
        this.scale = 1;
        this.setMaxValue(200);
        this.keyHandler = new ItemUpdater(this);
    }

    public final String getValueText() {
        return new StringBuffer().append(this.getValue()).append(" kg").toString();
    }
}
