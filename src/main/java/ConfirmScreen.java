/*
 * Builds a yes/no prompt screen: a fixed-height overlay image holding a background and a question
 * mark, the prompt in white below it, and Yes and No commands.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ConfirmScreen extends ItemScreen implements CommandListener {
    public ConfirmScreen(String title, String prompt, boolean dangerous) {
        super(title);
        Image overlay = Image.createImage(Constants.screenWidth, 168);
        Image image = ImageCache.loadImage("/fsBg.png");
        // Drawn 20 pixels up, so the top 20 rows of the background image fall outside the
        // 168-pixel overlay.
        overlay.getGraphics().drawImage(image, 0, -20,
            Graphics.TOP | Graphics.LEFT);
        Image questionMark = ImageCache.loadImage("/questionmark.png");
        overlay.getGraphics().drawImage(questionMark, Constants.screenWidth
            / 2, 30, Graphics.HCENTER | Graphics.TOP);

        overlayImage = overlay;
        addText(new TextLabel(prompt, 16777215,
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
                Graphics.TOP | Graphics.HCENTER,
                0, 10));
        // Adding order decides soft-key placement; for a dangerous action Yes is added first,
        // otherwise No is added first.
        if (dangerous) {
            addCommand(Commands.yesCommand);
            addCommand(Commands.noCommand);
        } else {
            addCommand(Commands.noCommand);
            addCommand(Commands.yesCommand);
        }
        commandListener = this;
    }

    public void commandAction(Command command, Displayable screen) {
    }
}
