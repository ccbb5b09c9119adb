/*
 * Main screen: shows a timeline item under a title that carries the current level, and routes its
 * seven commands to Navigator screens. The title is set once in the constructor from the
 * timeline's formatted level and changes only when setSubtitle is called again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class MainMenu extends ItemScreen implements CommandListener {
    private TimelineScreen body;

    public MainMenu(BacCalculator calculator) {
        super("");
        body = new TimelineScreen(this, calculator);
        setSubtitle(body.formatLevel());
        setArrowFlags(1);
        addItem(body);
        // Added in this order, which with equal priorities affects the menu order.
        addCommand(Commands.endCommand);
        addCommand(Commands.toBarCommand);
        addCommand(Commands.historyCommand);
        addCommand(Commands.settingsCommand);
        addCommand(Commands.factoryResetCommand);
        addCommand(Commands.helpCommand);
        addCommand(Commands.aboutCommand);
        commandListener = this;
    }

    public final void setSubtitle(String level) {
        String rawTitle = "   HappyHour " + level;
        String title = null;
        // Compact form joins the percent sign directly: level "0.08" gives "   HappyHour 0.08%",
        // otherwise "   HappyHour 0.08 %".
        if (Constants.compactTitle) {
            title = rawTitle + "%";
        } else {
            title = rawTitle + " "
                + "%";
        }
        setTitle(title);
    }

    public final void closeMenu() {
        // Each menu close also resets the timeline's zoom, after the parent's close logic runs.
        super.closeMenu();
        body.resetZoom();
    }

    /**
     * Settings opens showSettings, help opens showHelp and about opens showAbout. An IOException
     * is only printed, and the current screen stays.
     */
    public final void commandAction(Command command, Displayable screen) {
        try {
            // Commands are matched by reference against the shared Commands constants; any other
            // command does nothing.
            if (command == Commands.endCommand) {
                Navigator.getInstance().confirmExit();
            } else if (command == Commands.toBarCommand) {
                Navigator.getInstance().showBar();
            } else if (command == Commands.historyCommand) {
                Navigator.getInstance().showHistory();
            } else if (command == Commands.settingsCommand) {
                Navigator.getInstance().showSettings();
            } else if (command == Commands.factoryResetCommand) {
                Navigator.getInstance().showFactoryReset();
            } else if (command == Commands.helpCommand) {
                Navigator.getInstance().showHelp();
            } else if (command == Commands.aboutCommand) {
                Navigator.getInstance().showAbout();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
