import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class WeightScreen extends LabeledPicker {
    public WeightScreen() {
        super(new TextLabel(new String(""), 16777215, Font.getFont(0, 0, 0), 17, 0, 0),
                Constants.screenWidth, 168, null);
        // The background is composed once: the shared background shifted 20 px up, with the scale
        // image centred on it (anchor 3).
        Image bg = ImageCache.loadImage("/fsBg.png");
        Image img;
        (img = Image.createImage(this.width, this.height)).getGraphics().drawImage(bg, 0, -20, 20);
        Image scale = ImageCache.loadImage("/scale.png");
        img.getGraphics().drawImage(scale, this.width / 2, this.height / 2, 3);
        this.background = img;
        TextLabel label = new TextLabel(null, 16777215, Font.getFont(0, 0, 0), 17, 0, 25);
        this.setLabel(label, 16);
        label.source = this;
        this.addButtons(ImageCache.getSheet("/leftTriangleButton.png"), ImageCache.getSheet("/rightTriangleButton.png"), ButtonLayout.frameIndices, 25, -120, 32);
        this.offset = 40;
        this.scale = 1;
        this.setMaxValue(200);
        this.keyHandler = new ItemUpdater(this);
    }

    /**
     * Shows the picker value followed by " kg".
     */
    public final String getValueText() {
        return new String((new StringBuffer()).append(this.getValue()).append(" kg").toString());
    }
}
