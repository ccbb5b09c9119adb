/*
 * Shows a picker of drinks, each option labelled with the drink's name and volume description and
 * pictured by its icon id, starting at a given position. The picker's current value is used as an
 * index back into the drink vector, so the picked drink opens its detail screen. The edit, new and
 * delete commands all go to the same disabled-feature screen with the current position.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class HappyHourScreen extends ItemScreen implements CommandListener {

	public Vector drinks = new Vector();

	public String labels[];
	public int iconIds[];
	public OptionPicker slider;

	/**
	 * labels and iconIds are parallel to drinks, so position i in each refers to the same
	 * drink.
	 */
	public HappyHourScreen(Vector drinks, int index) {

		super("HappyHour Bar");

		this.drinks = drinks;
		labels = new String[this.drinks.size()];
		iconIds = new int[this.drinks.size()];

		int count = this.drinks.size();
		Drink d;
		for (int i = 0; i < count; ++i) {
			d = (Drink)this.drinks.elementAt(i);
			labels[i] = new StringBuffer().append(d.name).append(" ").append(d.
				describeVolume()).toString();
			// iconId picks each option's picture in the picker's strip.
			iconIds[i] = d.iconId;
		}

		Image bg = ImageCache.loadImage("/drinkSelectionSliderBg.png");

		slider = new OptionPicker("", Constants.screenWidth, 168,
			labels, iconIds, index, bg,
			ImageCache.loadImage("/drinksStripe.png"),
			ImageCache.loadImage("/selector.png"),
			ImageCache.loadImage("/drinkLight.png")
			);

		addItem(slider);

		slider.setValue(index);

		// Back lands on the left soft key. Drink goes first on the right key, but once edit, new
		// and delete are added the right key becomes "Menu", and opening it lists these four
		// commands.
		this.addCommand(Commands.backCommand);
		this.addCommand(Commands.drinkCommand);
		this.addCommand(Commands.editDrinkCommand);
		this.addCommand(Commands.newDrinkCommand);
		this.addCommand(Commands.deleteDrinkCommand);

		this.commandListener = this;
	}

	final public void commandAction(final Command command, final Displayable item) {

		if (command == Commands.backCommand) {
			Navigator.getInstance().showMainMenu();
			return;
		} else if (command == Commands.drinkCommand) {
			// This relies on the picker options being in the same order as drinks, which the
			// constructor guarantees.
			Drink td = (Drink)drinks.elementAt(slider.getValue());
			Navigator.getInstance().showDrinkDetail(td);
		} else if (command == Commands.editDrinkCommand) {
			Navigator.getInstance().showDisabledDrinkFeature(slider.getValue());
		} else if (command == Commands.newDrinkCommand) {
			Navigator.getInstance().showDisabledDrinkFeature(slider.getValue());
		} else if (command == Commands.deleteDrinkCommand) {
			Navigator.getInstance().showDisabledDrinkFeature(slider.getValue());
		}
	}
}
