import javax.microedition.lcdui.Command;

public class CommonCommands {
    /**
     * Both commands are EXIT type with priority 1; the dismiss command has an empty label. An
     * overlay screen sends it for any key, and an animation sends it when it ends.
     */
    public static final Command dismissCommand = new Command("", Command.EXIT, 1);
    public static final Command exitCommand = new Command("Exit", Command.EXIT, 1);
}
