/*
 * Declares the app's soft-key commands as shared constants, so screens can add them and listeners
 * can identify them by reference comparison. All use priority 1, so the Command type and the order
 * of addCommand calls decide where each one appears.
 */
import javax.microedition.lcdui.Command;

public final class Commands extends CommonCommands {
    /**
     * Typed EXIT while noCommand is BACK; ConfirmScreen adds the pair in a different order when
     * the action is dangerous.
     */
    public static final Command yesCommand
        = new Command("Yes", Command.EXIT, 1);
    public static final Command noCommand = new Command(
        "No", Command.BACK, 1);
    /**
     * Typed EXIT like yesCommand; MainMenu compares against it to ask for exit confirmation.
     */
    public static final Command endCommand = new Command(
        "End", Command.EXIT, 1);
    public static final Command backCommand =
        new Command("Back", Command.ITEM, 1);
    public static final Command nextCommand = new Command(
        "Next", Command.BACK, 1);
    public static final Command acceptCommand = new Command(
        "Accept", Command.ITEM, 1);
    public static final Command declineCommand = new Command(
        "Decline", Command.ITEM, 1);
    public static final Command drinkCommand =
        new Command("Drink", Command.ITEM, 1);
    public static final Command newDrinkCommand =
        new Command("New Drink", Command.ITEM, 1);
    public static final Command editDrinkCommand =
        new Command("Edit Drink", Command.ITEM, 1);
    public static final Command deleteDrinkCommand =
        new Command("Delete Drink", Command.ITEM, 1);
    public static final Command aboutCommand = new Command(
        "About", Command.ITEM, 1);
    /**
     * The only command typed HELP.
     */
    public static final Command helpCommand = new Command(
        "Help", Command.HELP, 1);
    public static final Command historyCommand = new Command(
        "History", Command.ITEM, 1);
    public static final Command toBarCommand = new Command(
        "To The Bar", Command.ITEM, 1);
    public static final Command settingsCommand = new Command(
        "Settings", Command.ITEM, 1);
    public static final Command factoryResetCommand = new Command(
        "Factory Reset", Command.ITEM, 1);
}
