/*
 * Steps through four picker pages, preloaded from a BacCalculator, showing one at a time. Next
 * moves pageIndex from 0 to 3. On the last page, Next writes every page's value back through the
 * calculator's setters and returns to the main menu. Back steps to the previous page, or from the
 * first page returns to the menu without writing anything. The public fields hold the values read
 * at construction.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class SettingsForm extends ItemScreen implements CommandListener {
	private int pageIndex = 0;
	private ValueSelector[] pages;

	private BacCalculator settings;

	public boolean male;
	public int height;
	public int age;
	public int weight;

	public SettingsForm(BacCalculator settings) throws IOException {
		super("Settings");
		pageIndex = 0;
		pages = new ValueSelector[]{new GenderSelector(),
			new HeightSettingsScreen(),
			new AgeSelector(),
			new WeightScreen()
		};

		this.settings = settings;

		addCommand(Commands.backCommand);
		addCommand(Commands.nextCommand);
		this.commandListener = this;

		male = settings.male;
		// The flag is mapped to 1 for male and 0 otherwise, matching the getValue() != 0 test used
		// when saving.
		pages[0].setValue(male ? 1 : 0);

		this.height = settings.height;
		pages[1].setValue(this.height);

		this.age = settings.age;
		pages[2].setValue(this.age);

		this.weight = settings.weight;
		pages[3].setValue(this.weight);

		addItem(pages[0]);
	}

	private void showPage(int pageIndex) {
		this.pageIndex = pageIndex;
		// Removes the previous page before adding the new one, then repaints.
		clearItems();
		addItem(pages[pageIndex]);
		this.repaintScreen();
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == Commands.nextCommand) {
			switch (pageIndex) {
				case 0:
					try {
						((HeightSettingsScreen)pages[1]).setGenderImage(pages[0].getValue() != 0);
					} catch (IOException ex) {
					// ignore.
					}
					showPage(1);
					break;

				case 1:
					showPage(2);
					break;

				case 2:
					showPage(3);
					break;

				case 3:
					// Settings are written only here, so leaving through Back writes nothing.
					settings.setMale(pages[0].getValue() != 0);
					settings.setHeight(pages[1].getValue());
					settings.setAge(pages[2].getValue());
					settings.setWeight(pages[3].getValue());

					Navigator.getInstance().showMainMenu();

					break;
			}
		} else if (c == Commands.backCommand) {
			switch (pageIndex) {
				case 0:
					Navigator.getInstance().showMainMenu();
					break;

				case 1:
					showPage(0);
					break;

				case 2:
					showPage(1);
					break;

				case 3:
					showPage(2);
					break;
			}
		}
	}
}
