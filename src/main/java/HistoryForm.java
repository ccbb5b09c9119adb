/*
 * Lists recorded drinks in a DayDrinkList and routes its commands to the Navigator. onMenuOpen
 * rebuilds the item commands each time the menu opens, adding Edit and Delete only while a row is
 * selected. Delete and Delete All hand the selected id to the Navigator for confirmation. Edit
 * passes the id and the entry's timestamp. Back and Next both return to the main menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class HistoryForm extends ItemScreen implements CommandListener {
	public static final Command editCommand = new Command("Edit Drink Time", Command.ITEM, 1);
	public static final Command deleteCommand = new Command("Delete", Command.ITEM, 1);
	public static final Command deleteAllCommand = new Command("Delete All", Command.ITEM, 1);

	private DayDrinkList list;

	private Vector entries;

	public HistoryForm(Vector v) {
		super("History");
		entries = v;

		list = new DayDrinkList(entries, ImageCache.getSheet("/listItemRowButton.png"));

		addCommand(Commands.backCommand);
		addCommand(Commands.nextCommand);
		addCommand(deleteAllCommand);
		this.commandListener = this;

		addItem(list);
	}

	public final void onMenuOpen() {
		// All three are removed first so the set is rebuilt from nothing on every open. A selected
		// id of -1 means no row is chosen.
		removeCommand(editCommand);
		removeCommand(deleteCommand);
		removeCommand(deleteAllCommand);

		if (-1 == list.getSelectedId()) {
			addCommand(deleteAllCommand);
		} else { 
			addCommand(editCommand);
			addCommand(deleteCommand);
			addCommand(deleteAllCommand);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		// Back and Next both return to the main menu.
		if (c == Commands.backCommand) {
			Navigator.getInstance().showMainMenu();
		} else if (c == Commands.nextCommand) {
			Navigator.getInstance().showMainMenu();
		} else if (c == deleteCommand) {
			Navigator.getInstance().confirmDeleteDrink(list.getSelectedId());
		} else if (c == deleteAllCommand) {
			Navigator.getInstance().confirmDeleteAll();
		} else if (c == editCommand) {
			int index = list.getSelectedId();

			// The selected id is used as an index into entries, and the element is cast to
			// TimedDrink. Edit is offered only when the id is not -1.
			long timestamp = ((TimedDrink) entries.elementAt(index)).timestamp;

			Navigator.getInstance().showHistoryEntry(index, timestamp);
		}
	}
}
