/*
 * Shows a titled screen holding a centered, word-wrapped disclaimer over a background image, with
 * one command on each soft key. The screen is its own command listener: declining exits the
 * application through Navigator, accepting goes on to the home screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen extends ItemScreen implements CommandListener {

	public DisclaimerScreen() {

		super("Disclaimer");

		TextLabel text = new TextLabel(
			"This program is a recreational program.\n"+
			"\n"+
			"The blood-alcohol concentration determined by this program is "+
			"not medically founded and represents only an approximate value. "+
			"The authors of this program, Example Apps Inc, assume no "+
			"responsibility either real or implied that the program will give "+
			"an accurate blood-alcohol concentration for any or all persons "+
			"because of the number of factors that come into play regarding "+
			"the consumption and reduction (burn off) rates of different "+
			"people. Factors include the gender of the drinker, differing "+
			"metabolism rates, various health issues and the combination of "+
			"medications that might be taken, drinking frequency, amount of "+
			"food in the stomach and small intestineand when it was eaten, "+
			"elapsed time, and others and the best that can be done is a "+
			"rough estimation of the blood-alcohol concentration level based "+
			"on known or imputed inputs.",
			0xffffff, Font.getFont(
			Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
			Graphics.HCENTER, 0, 0);

		// The panel is inset 2 pixels from the screen edges and is 166 pixels tall.
		WrappedTextPanel item = new WrappedTextPanel(
			new Bounds(2, 2, Constants.screenWidth - 2, 166),
			text,
			ImageCache.loadImage("/fsBg.png"));

		this.addItem(item);

		// Flag 2 selects the up/down arrow image for the title bar, as the text scrolls
		// vertically.
		this.setArrowFlags(2);

		// The order matters: the first command added goes on the left soft key and the second goes
		// straight on the right key, so decline is left and accept is right.
		this.addCommand(Commands.declineCommand);
		this.addCommand(Commands.acceptCommand);

		this.commandListener = this;
	}

	final public void commandAction(final Command command, final Displayable displayable) {

		// Commands are matched by identity against the shared Commands instances.
		if (command == Commands.declineCommand) {
			Navigator.getInstance().exitApp();
			return;
		} else if (command == Commands.acceptCommand) {
			Navigator.getInstance().showHome();
		}
	}
}
