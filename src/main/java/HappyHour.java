import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class HappyHour extends MIDlet {

    /**
     * Static so other classes reach it through getDisplay; it stays null until the constructor has
     * run.
     */
    private static Display display; // Display object obtained from Display.getDisplay
    private static MIDlet midlet; // MIDlet instance

    private DeviceCheck launcher; // Device check object

    /**
     * The platform calls startApp again after every pauseApp, so this flag keeps the device check
     * and navigator start to the first call. If the check fails, no screen is ever set and later
     * resumes reach Navigator with none.
     */
    private boolean firstStart = true; // First start flag

    public HappyHour() {
        // Defaults are applied first; exit and getVersionString rely on the static midlet
        // reference set below.
        super();

        // Apply defaults
        DefaultConfig.applyDefaults();

        // Get the Display
        display = Display.getDisplay( this );

        // Save static reference to this MIDlet
        midlet = this;
    }

    /**
     * Gets the application's display object.
     * 
     * @return application's display object
     */
    public static Display getDisplay() {
        return display;
    }

    /**
     * Exits the application.
     */
    public static void exit() {
        // Inform the environment that this MIDlet has been destroyed
        midlet.notifyDestroyed();
    }

    /**
     * Starts the application.
     */
    public final void startApp() throws MIDletStateChangeException {

        // First start?
        if( this.firstStart ) {
            // Clear first start
            this.firstStart = false;

            // Create device check for app name
            this.launcher = new DeviceCheck( this, "HappyHour" );

            // Device detected correctly?
            if( this.launcher.ensureCorrectDevice() ) {
                // Yes -> Start the navigator
                Navigator.getInstance().start();
            }
            // No -> Do nothing

        } else {

            // Resume the navigator
            Navigator.getInstance().resume();
        }
    }

    /**
     * Pauses the application.
     */
    public final void pauseApp() {
        // pause the navigator
        Navigator.getInstance().pause();
    }

    /**
     * Destroys the application.
     */
    public final void destroyApp(boolean unconditional)
    throws MIDletStateChangeException {

        // shutdown the navigator
        Navigator.getInstance().shutdown();
    }

    /**
     * Gets version string of application.
     * 
     * @return Version string.
     */
    public static String getVersionString() {
        // Appends the MIDlet-Version attribute; if it is absent, StringBuffer.append writes the
        // text "null".
        return new StringBuffer().append("Demo Version ").append(midlet.getAppProperty("MIDlet-Version")).toString();
    }

}
