/*
 * A full-screen Canvas base class that draws a title bar, its items and two soft-key buttons into
 * one shared off-screen image, then copies that image to the display in paint. The first command
 * added sits on the left button. The next one sits on the right button, and any further ones
 * gather into a list behind a "Menu" right key, which opens a CommandMenu drawn over a grayed
 * snapshot of the screen. Key presses and releases are serialized on a static lock and routed, in
 * turn, to overlay dismissal, the open menu, the buttons or the selected item. Commands from the
 * buttons, items and menu all come back through commandAction, which forwards them to
 * commandListener.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public class ItemScreen extends Canvas implements ItemCommandListener {

	private int screenWidth;
	private int screenHeight;

	private Vector items = new Vector();

	private String title;
	private int selectedIndex;

	private Image titleBarImage;

	private int titleBarHeight;
	private int softKeyHeight;

	public CommandListener commandListener;
	private CommandMenu commandMenu;
	private CommandButton leftButton;
	private CommandButton rightButton;

	/**
	 * When true, the four arrow keys go to the selected item; when false, one arrow key moves the
	 * selection to a neighbouring item and focus then returns to true.
	 */
	public boolean itemFocus = true;

	private Vector menuCommands = new Vector();

	public Graphics graphics;

	public Image overlayImage;
	private boolean overlayShown;
	private Image grayoutImage;

	/**
	 * Shared by every screen; paint, keyPressed and keyReleased all hold it, so drawing and key
	 * handling never overlap.
	 */
	public static Object lock = new Object();

	/**
	 * Both buffers are static, so all screens draw into the same images. menuBuffer keeps the
	 * grayed snapshot shown behind an open menu.
	 */
	private static Image screenBuffer = Image.createImage(Constants.screenWidth, Constants.screenHeight);
	private static Image menuBuffer = Image.createImage(Constants.screenWidth, Constants.screenHeight);

	/**
	 * Internal marker placed on the right button when several commands share it; commandAction
	 * treats it as "open the menu" rather than forwarding it.
	 */
	private final static Command rightMenuCommand = new Command(
		"Right", Command.ITEM, 1);

	private Image arrowImage;
	private static  int softKeyColor;
	private static int titleColor;

	public ItemScreen(String title) {

		// Each new screen clears the shared buffer to black before anything is drawn.
		this.graphics = screenBuffer.getGraphics();
		graphics.setColor(0);
		graphics.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
		this.overlayShown = false;

		// enable full-screen mode
		setFullScreenMode(true);
		screenHeight = Constants.screenHeight;
		screenWidth = Constants.screenWidth;

		loadTitleBar();
		createButtons();

		grayoutImage = ImageCache.loadImage("/grayout.png");
		this.title = title;

		// The buttons report their commands back to this screen, which decides whether to open the
		// menu or forward them.
		leftButton.commandListener = this;
		rightButton.commandListener = this;
	}

	public final void notifyShown() {
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			Object o = items.elementAt(i);
			if (o instanceof ScreenItem) {
				((ScreenItem) o).showNotify();
			}
		}
	}

	public final void notifyHidden() {
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			Object o = items.elementAt(i);
			if (o instanceof ScreenItem) {
				((ScreenItem) o).hideNotify();
			}
		}
	}

	private void loadTitleBar() {
		// load the title bar
		titleBarImage = ImageCache.loadImage("/titlebar.png");
		titleBarHeight = titleBarImage.getHeight();
	}

	public final void createButtons() {
		leftButton = new CommandButton("Left", Constants.keySoftLeft, false);
		leftButton.fillFrames(ImageCache.loadImage("/leftButton.png"));
		rightButton = new CommandButton("Right", Constants.keySoftRight, false);
		rightButton.fillFrames(ImageCache.loadImage("/rightButton.png"));

		// If the button reports no height, 20 pixels is used; this height places the button strip
		// at the bottom of the screen.
		softKeyHeight = leftButton.getMinContentHeight();
		softKeyHeight = softKeyHeight != 0 ? softKeyHeight : 20;
	}

	final public void addCommand(final Command command) {

		// Example: adding A, B and C puts A on the left, B directly on the right, and then C joins
		// B in the list, turning the right key into "Menu" with two entries.
		if (leftButton.hasCommand() == 0) {
			leftButton.setLabel(command.getLabel());
			leftButton.command = command;

		} else if (menuCommands.size() == 0) {
			rightButton.setLabel(command.getLabel());

			menuCommands.addElement(command);
			rightButton.command = command;
		} else {
			menuCommands.addElement(command);
			rightButton.setLabel("Menu");
			rightButton.command = rightMenuCommand;
		}
	}

	/**
	 * The menu list is searched first; only commands not found there are taken off the left
	 * button. A single command left in the list goes back directly on the right key.
	 */
	final public void removeCommand(final Command command) {
		// removeElement returns false when the command was not in the menu list, in which case it
		// can only be on the left button.
		if (menuCommands.removeElement(command) == false) {
			leftButton.removeCommand(command);
		} else if (menuCommands.size() == 1) {
			rightButton.setLabel(((Command) menuCommands.elementAt(0)).getLabel());
			rightButton.command = (Command) menuCommands.elementAt(0);
		} else {
			rightButton.removeCommand(command);
		}
	}

	final public void setCommandListener(final CommandListener listener) {
		this.commandListener = listener;
	}

	final public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Selects the arrow image shown in the title bar.
	 *
	 * @param flags 1 for left/right arrows, 2 for up/down arrows
	 */
	public final void setArrowFlags(final int flags) {

		if (0 != (flags & 1)) {
			this.arrowImage = ImageCache.loadImage("/aLR.png");
		} else if (0 != (flags & 2)) {
			this.arrowImage = ImageCache.loadImage("/aUD.png");
		}
	}

	/**
	 * With showNow, the overlay replaces all normal drawing, and any key sends dismissCommand;
	 * otherwise it draws behind the items.
	 */
	public final void setOverlay(final Image image, final boolean showNow) {
		this.overlayImage = image;
		this.overlayShown = showNow;
	}

	final public int addItem(final Item item) {

		// Only ScreenItems are accepted. Each one gets this screen as its command listener and
		// back-reference, and the returned count is the item's 1-based position.
		if (!(item instanceof ScreenItem))
			throw new IllegalArgumentException();

		item.setItemCommandListener(this);
		((ScreenItem)item).screen = this;
		items.addElement(item);

		return items.size();
	}

	/**
	 * Text labels skip the ScreenItem check and are drawn centered on the screen by paintItems.
	 */
	final public void addText(final TextLabel text) {
		items.addElement(text);
	}

	/**
	 * clear the items
	 */
	final public void clearItems() {
		// Every item is detached from this screen as its listener before the list is emptied, and
		// the selection returns to the first slot.
		int count = items.size();
		Item item;
		for (int i = 0; i < count; ++i) {
			item = (Item)items.elementAt(i);
			item.setItemCommandListener(null);
		}

		items.removeAllElements();
		selectedIndex = 0;
	}

	private void resetTranslation() {
		// Translating by the negative of the current offset returns the origin to 0,0; the
		// painting steps below build up translations, so each one starts here.
		graphics.translate(0 - graphics.getTranslateX(), 0 - graphics.getTranslateY());
	}

	/**
	 * Hook for subclasses, called after the grayed snapshot is drawn and before the menu is built.
	 */
	public void onMenuOpen() {

	}

	private void paintContent() {

		// An overlay that is shown covers everything, an open menu comes next, and otherwise the
		// normal title bar, items and buttons are drawn.
		if (overlayShown) {
			resetTranslation();
			paintOverlay(graphics);
			return;
		} else if (commandMenu != null) {

			resetTranslation();
			graphics.drawImage(menuBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);
			commandMenu.paint(graphics, screenWidth, screenHeight);

		} else {

			// paint regular content
			resetTranslation();
			paintTitleBar(graphics, 0, 0);
			// The overlay and the items are drawn with coordinates relative to the area below the
			// title bar.
			graphics.translate(0, titleBarHeight);
			paintOverlay(graphics);
			paintItems(graphics, 0, 0);

			resetTranslation();
			// The button strip occupies the bottom softKeyHeight pixels of the screen.
			graphics.translate(0, screenHeight - softKeyHeight);

			paintButtons(graphics, 0, 0);
		}
	}

	private void paintButtons(final Graphics g, final int x, final int y) {

		g.setColor(softKeyColor);

		leftButton.paint(g, x, y);
		// The translation persists, so the right button is drawn shifted right by the left
		// button's width.
		g.translate(leftButton.getMinContentWidth(), 0);
		rightButton.paint(g, x, y);
	}

	public final void paintTitleBar(final Graphics g, final int x, final int y) {

		if (titleBarImage != null) {
			g.drawImage(titleBarImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
 
		if (arrowImage != null) {
			// The arrow is drawn at ARROW_X, vertically centered one pixel above the middle of the
			// title bar.
			g.drawImage(arrowImage,
					(Constants.ARROW_X), -1 + (titleBarImage.getHeight() / 2), Graphics.LEFT
					| Graphics.VCENTER);
		}

		g.setColor(titleColor);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		// Example: with a 24-pixel title bar and a 14-pixel font, the text top is at
		// TITLE_Y_OFFSET + 5, centered on the bar's horizontal midpoint.
		if (title != null)
			g.drawString(title, (titleBarImage.getWidth()/2),
				 Constants.TITLE_Y_OFFSET + ((titleBarImage.getHeight() - g.getFont().getHeight())/2),
				 Graphics.TOP | Graphics.HCENTER);
	}

	private void paintOverlay(final Graphics g) {

		if (overlayImage != null) {
			g.drawImage(overlayImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	}

	final public void paintItems(final Graphics g, final int xOffset, final int yOffset) {

		int x, y;
		x = xOffset;
		y = yOffset;

		int count = items.size();
		for (int i = 0; i < count; ++i) {
			Object o = items.elementAt(i);
			if (o instanceof ScreenItem) {
				((ScreenItem)o).paint(g, x, y);
			} else if (o instanceof TextLabel) {
				((TextLabel) o).paint(g, x + (screenWidth/2), y + (screenHeight/2));
			}
		}
	}

	public final boolean isShown() {

		if (super.isShown()) {
			
			return true;
		}

		return false;
	}

	/**
	 * While the overlay is shown, commandListener must be set, because any key is turned into
	 * dismissCommand on it.
	 */
	public final void keyPressed(int keyCode) {

		synchronized (lock) {

			if (!isShown())
				return;

			if (true == this.overlayShown) {

				this.commandListener.commandAction(CommonCommands.dismissCommand, this);
				return;
			}

			// treat this key as the right soft key
			if (Constants.keyFire == keyCode)
				keyCode = Constants.keySoftRight;

			// While a menu is open, the right soft key (or fire) goes to the menu, and the left
			// soft key closes it and repaints.
			if (commandMenu != null && Constants.keySoftRight == keyCode) {
				commandMenu.keyPressed(keyCode);
				
			} else if (commandMenu != null && Constants.keySoftLeft == keyCode) {

				// cancel the menu
				commandMenu = null;
				this.repaint();

			} else {


				// Both buttons see every key; each was created with its own soft-key code.
				leftButton.keyPressed(keyCode);
				rightButton.keyPressed(keyCode);

				// forward the key event
				int count = items.size();

				// While a menu is open, the remaining keys go to the menu instead of the selected
				// item, if the menu is a ScreenItem. The count guard keeps elementAt off an empty
				// list.
				if (count > 0 || commandMenu != null) {
					Object o = (commandMenu == null) ? items.elementAt(this.selectedIndex) : commandMenu;
					if (o instanceof ScreenItem) {
						ScreenItem s = (ScreenItem) o;
						// With focus on the item, only the four arrow keys are passed on; other
						// keys are dropped here.
						if (this.itemFocus) {
							if (keyCode == Constants.keyUp)
								s.keyPressed(keyCode );
							else if (keyCode == Constants.keyDown)
								s.keyPressed(keyCode );
							else if (keyCode == Constants.keyLeft)
								s.keyPressed(Constants.keyLeft);
							else if (keyCode == Constants.keyRight)
								s.keyPressed(Constants.keyRight);
						}
						else {
							// Down and right move to the next item and any other key moves back,
							// clamped to 0 through count-1. The previously selected item, s, is
							// then told it lost focus.
							if (keyCode == Constants.keyDown || keyCode == Constants.keyRight) {
								if (selectedIndex < count - 1)
									selectedIndex++;
							}
							else {
								if (selectedIndex > 0)
									selectedIndex--;
							}
							s.traverseOut();
							this.itemFocus = true;
						}
					}

				}
			}
		}

	}

	public final void keyReleased(int keyCode) {

		synchronized (lock) {

			if (!isShown())
				return;

			// Releases always reach both buttons, but reach the selected item only when no menu is
			// open.
			leftButton.handleKeyRelease(keyCode);
			rightButton.handleKeyRelease(keyCode);

			if (null == commandMenu && items.size() > 0) {
				Object o = items.elementAt(this.selectedIndex);

				if (o instanceof ScreenItem) {
					((ScreenItem) o).handleKeyRelease(keyCode);
				}
			}
		}
	}

	final public void keyRepeated(int keyCode) {

	}

	final public void commandAction(final Command command, final Item item) {

		// The menu is built only once while it is closed. Commands are added last-first, so the
		// most recently added command appears at the top. The menu reports back to this screen, so
		// a chosen command arrives in the else branch below.
		if (command == rightMenuCommand) {
			int count;
			if ((count = menuCommands.size()) == 0)
				return;

			if (count == 1) {
				if (commandListener != null) {
					commandListener.commandAction(command, this);
				}
			} else if (count > 1) {
				if (commandMenu == null) {

					// The last painted frame is copied so that the menu can be drawn over a grayed
					// copy of it.
					menuBuffer.getGraphics().drawImage(screenBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);

					if (grayoutImage != null) {
						menuBuffer.getGraphics().drawImage(grayoutImage, 0, 0, Graphics.LEFT | Graphics.TOP);
					}

					this.onMenuOpen();

					count = menuCommands.size();
					commandMenu = new CommandMenu();
					for (int i = 0; i < count; ++i)
						commandMenu.addCommandItem((Command) menuCommands.
						elementAt(count - 1 - i));
					commandMenu.commandListener = this;
					commandMenu.screen = this;
					this.repaint();
				}
			}
		} else {
			// Any other command is forwarded to the listener, or dropped when none is set.
			if (commandListener != null) {
				commandListener.commandAction(command, this);
			}
		}
	}

	/**
	 * The whole frame is rendered into the shared buffer under the lock and then copied in a
	 * single draw.
	 */
	public final void paint(final Graphics g) {

		synchronized (lock) {

			paintContent();
			g.drawImage(screenBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	}

	final public void repaintScreen() {
		this.repaint();
	}


	/**
	 * Unlike the left-soft-key path in keyPressed, no repaint is requested here.
	 */
	public void closeMenu() {
		commandMenu = null;
	}
}
