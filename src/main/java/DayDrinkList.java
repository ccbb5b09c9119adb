import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Lists one day's drinks; left and right move to the previous or next day.
 */
public final class DayDrinkList extends SelectionList {

	private int dayOffset;	// days differentiated from now
	private Vector drinkHistory;

	public DayDrinkList(final Vector drinkHistory,
		final ImageStrip rowStrip) {

		super(rowStrip, new int[] {
			0,
			1, 1, 1, 1},
			5);

		this.drinkHistory = drinkHistory;

		Vector styles = new Vector();
		styles.addElement(new ColorStripe(2, 0, 0xffffff));
		styles.addElement(new ColorStripe(42, 115, 0x99DCFF));
		styles.addElement(new ColorStripe(154, 0, 0xffffff));

		// Styles are set before reloadEntries, because setTitle and addEntry copy the reference.
		this.styles = styles;
		this.setArrows(1);

		reloadEntries();

		this.keyHandler = new ItemUpdater(this);
	}

	private void reloadEntries() {

		final Date today = Calendar.getInstance().getTime();
		// The cast to long prevents int overflow: 25 days is 2,160,000,000 ms, which is above
		// Integer.MAX_VALUE.
		final Date dayDate = new Date(today.getTime() + (long)dayOffset * (24 * 60 * 60 * 1000));
		setTitle(DateUtils.formatRelativeDay(today, dayDate));

		clearEntries();

		int count = drinkHistory.size();
		for (int i = 0; i < count; ++i) {
			TimedDrink drink = (TimedDrink)drinkHistory.elementAt(i);
			Date drinkDate = new Date(drink.timestamp);

			if (DateUtils.isSameDay(dayDate, drinkDate)) {
				// The entry id is the drink's position in drinkHistory, so getSelectedId maps back
				// to the history.
				addEntry(i, DateUtils.format(drinkDate, "%H:%M"),
							drink.name,
							drink.describeVolume());
			}
		}

		updateScreen();
	}

	final public void scrollBy(final int delta) {

		this.dayOffset += delta;

		// clearEntries resets the selection, so it cannot point past the new day's entries.
		reloadEntries();
	}
}
