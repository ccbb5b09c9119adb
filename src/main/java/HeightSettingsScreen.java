/*
 * Sets up a picker for body height on a background composed of two images, with a bottom label,
 * left and right triangle buttons and a gender-specific indicator strip. The label has no text of
 * its own and takes this screen as its source, whose getValueText turns a value of 175 into "175
 * cm". The range fields are set after the buttons, and the male image is shown first.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeightSettingsScreen extends LabeledPicker {
    public HeightSettingsScreen() throws IOException {
        super(new TextLabel("Height", 16777215, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), Graphics.TOP | Graphics.HCENTER, 0, 2),
                Constants.screenWidth,
                168, null);
        Image rawBackImage = ImageCache.loadImage("/fsBg.png");
        final Image image = Image.createImage(width, height);
        image.getGraphics().drawImage(rawBackImage, 0, -20, Graphics.TOP | Graphics.LEFT);
        rawBackImage = ImageCache.loadImage("/shader.png");
        image.getGraphics().drawImage(rawBackImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        background = image;
        TextLabel indicator = new TextLabel(null, 16777215,
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
                Graphics.BOTTOM | Graphics.HCENTER, 0,
                -3);
        setLabel(indicator, Graphics.BOTTOM);
        // The label is created with null text; this screen is set as its source.
        indicator.source = this;
        setGenderImage(true);
        addButtons(ImageCache.getSheet("/leftTriangleButton.png"),
                ImageCache.getSheet("/rightTriangleButton.png"),
                ButtonLayout.frameIndices, 2, -3, Graphics.BOTTOM);
        offset = 130;
        scale = 5;
        setMaxValue(230);
        keyHandler = new ItemUpdater(this);
    }

    /**
     * Callers switch gender by calling this again; it throws IOException if the chosen strip fails
     * to load.
     */
    public final void setGenderImage(boolean male) throws IOException {
        String imageName = null;
        if (true == male) {
            imageName = "/settingSizeMaleVarImage.png";
        } else {
            imageName = "/settingSizeFemaleVarImage.png";
        }
        // Six-frame strip drawn centred.
        setIndicator(new ImageStrip(imageName, 6, Graphics.HCENTER | Graphics.VCENTER, 0, 0), false);
    }

    public final String getValueText() {
        return getValue() + " cm";
    }
}
