/*
 * A help screen holding a single item: a wrapped text panel over the shared background that shows
 * a long text, centred, in a small plain system font. The panel's bounds depend on the screen
 * width from Constants, so they follow applyDefaults. It adds back and next commands and sets
 * itself as the screen's command listener.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends ItemScreen implements CommandListener {
    public HelpScreen() {
        super("HappyHour Help");
        // The background comes from ImageCache under the same path the splash and weight screens
        // use, so all three draw the same cached image.
        this.addItem(new WrappedTextPanel(
                new Bounds(2, 2, Constants.screenWidth - 2, 166),
                new TextLabel("This is a DEMO with a reduced feature set. The full version comes with more drinks, unlocks the editing features and removes the nag screens.\n\nGet the full version at\nmobileapps.example\nHappyHour is the fun-to-use alcohol level calculator for your mobile. HappyHour contains the very latest biological equations for the absorption and metabolism of alcohol.\n\nTo fine-tune the estimation of your blood alcohol level please select \"Settings\" and enter your gender, weight, heigth, and age. You can change your settings any time you like and your alcohol level estimation will be updated accordingly.\n\nSelect \"To The Bar\" to enter the HappyHour bar where you have a large variety of drinks you can choose from.\n\nYou can edit the drinks or create as many new drinks as you like or the memory of your mobile phone allows. Drinking a drink will get you back to the alcohol level screen.\n\nYou can use the joystick to scroll or zoom the alcohol level screen which enables you to easily take a look at your past or future alcohol level.\n\nThe option \"History\" gets you to the drinks history screen. Select \"Edit Time\" to change the time you consumed the drink. Use the joystick to step a day forward or backward and scroll through the drinks of a day. HappyHour remembers everything you ever drunk. To remove a certain drink or all drinks using the \"Delete\" or \"Delete All\" option.\n\nHappyHour also remembers everything you ever entered. To reset the application select \"Factory Reset\" from the alcohol level screen.\n\nPlease keep in mind that this is a recreational application and Example Mobile Inc assumes no responsibility either real or implied that the program will give an accurate blood-alcohol concentration.\n\nWe wish you a lot of HappyHours ;-)",
                        16777215, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), Graphics.HCENTER, 0, 0), ImageCache.loadImage("/fsBg.png")));
        this.setArrowFlags(2);
        this.addCommand(Commands.backCommand);
        this.addCommand(Commands.nextCommand);
        // Both commands added above reach commandAction through this field.
        this.commandListener = this;
    }

    /**
     * Every command, back and next alike, leads to the main menu, because the command is never
     * inspected.
     */
    public final void commandAction(Command cmd, Displayable displayable) {
        Navigator.getInstance().showMainMenu();
    }
}
