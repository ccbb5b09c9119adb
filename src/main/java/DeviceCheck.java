/*
 * Checks whether the canvas area matches the configured screen size. If it does not, a form asking
 * for a different version replaces the display, and its Exit command ends the MIDlet.
 * ensureCorrectDevice returns the result, so the caller knows whether to continue.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class DeviceCheck {
    private MIDlet midlet;
    private String title;
    private WrongDeviceScreen wrongDeviceScreen;

    public DeviceCheck(MIDlet midlet, String title) {
        this.midlet = midlet;
        this.title = title;
    }

    public final boolean ensureCorrectDevice() {
        if (this.hasCorrectSize()) {
            return true;
        }

        this.wrongDeviceScreen = new WrongDeviceScreen();
        Display.getDisplay(this.midlet).setCurrent(this.wrongDeviceScreen);
        return false;
    }

    private boolean hasCorrectSize() {
        // A throwaway canvas is built only to read the usable size; width and height must both
        // match exactly.
        Canvas canvas = new ItemScreen("");
        return canvas.getWidth() == Constants.screenWidth && canvas.getHeight() == Constants.screenHeight;
    }

    final class WrongDeviceScreen extends Form implements CommandListener {
        public WrongDeviceScreen() {
            super(DeviceCheck.this.title);
            this.append("Wrong Device!\n");
            this.append("Get the correct version for your phone at\nmobileapps.example");
            this.addCommand(CommonCommands.exitCommand);
            this.setCommandListener(this);
        }

        public final void commandAction(Command cmd, Displayable disp) {
            // The form adds only Exit, and only Exit is acted on.
            if (cmd == CommonCommands.exitCommand) {
                midlet.notifyDestroyed();
            }

        }
    }
}
