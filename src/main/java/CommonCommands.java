import javax.microedition.lcdui.Command;

public class CommonCommands {
    /**
     * Both commands are EXIT type (7) with priority 1; this one has an empty label.
     */
    public static final Command backCommand = new Command("", 7, 1);
    public static final Command exitCommand = new Command("Exit", 7, 1);
}
