/*
 * A vertical menu of non-latching command buttons that share one static image strip, so
 * setFrameSource must run before addCommandItem. Each added button becomes the selected one. Up
 * and down cycle the selection with wraparound, and updateSelection marks only the selected button
 * as focused. As each button's listener, the menu relays that button's command to its own
 * listener. Buttons are painted upward from the given point, with the first one added at the
 * bottom.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class CommandMenu extends ScreenItem implements ItemCommandListener {
    private static ImageStrip sheet;
    private static int[] frameIndices;
    private Vector items = new Vector();
    private int selectedIndex;
    public ItemCommandListener commandListener;

    public CommandMenu() {
        super("");
    }

    public static final void setFrameSource(ImageStrip frames, int[] indices) {
        sheet = frames;
        frameIndices = indices;
    }

    public final void setItemCommandListener(ItemCommandListener listener) {
        this.commandListener = listener;
    }

    public final void addCommandItem(Command cmd) {
        // Every button answers to the right soft key, which is the only key that fires a command
        // when onKeyAction forwards it.
        CommandButton btn = new CommandButton(cmd.getLabel(), Constants.keySoftRight, false);
        btn.command = cmd;
        btn.loadFrames(sheet, frameIndices);
        this.items.addElement(btn);
        this.selectedIndex = this.items.size() - 1;
        this.updateSelection();
        btn.commandListener = this;
    }

    private void updateSelection() {
        int itemCount = this.items.size();

        for (int i = 0; i < itemCount; ++i) {
            ((CommandButton) this.items.elementAt(i)).state = 0;
        }

        ((CommandButton) this.items.elementAt(this.selectedIndex)).state = 2;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setColor(16777215);
        // The stride is one pixel under the first button's height, so neighbours overlap by a row,
        // and every button is spaced by the first one's size.
        int strideY = -1 + ((CommandButton) this.items.elementAt(0)).getMinContentHeight();
        int item0Width = ((CommandButton) this.items.elementAt(0)).getMinContentWidth();
        // buttons are stacked upwards from the bottom-right corner
        g.translate(-Constants.margin + x - item0Width, -Constants.margin + y);
        int itemCount = this.items.size();

        for (int i = 0; i < itemCount; ++i) {
            CommandButton btn = (CommandButton) this.items.elementAt(i);
            // Translations add up: with 20 px buttons, the third is drawn 57 px above the start.
            g.translate(0, -strideY);
            btn.paint(g, 0, 0);
        }

    }

    /**
     * Down steps back, wrapping from 0 to the last button; up steps forward modulo the count, e.g.
     * from 2 of 3 to 0.
     */
    public final void onKeyAction(int keyCode, int gameAction) {
        ((CommandButton) this.items.elementAt(this.selectedIndex)).keyPressed(keyCode);

        if (keyCode == Constants.keyDown) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }

            this.updateSelection();
            this.updateScreen();
        } else if (keyCode == Constants.keyUp) {
            this.selectedIndex = (this.selectedIndex + 1) % this.items.size();
            this.updateSelection();
            this.updateScreen();
        }

    }

    public final int getMinContentWidth() {
        return 0;
    }

    public final int getMinContentHeight() {
        return 0;
    }

    public final int getPrefContentWidth(int width) {
        return 0;
    }

    public final int getPrefContentHeight(int width) {
        return 0;
    }

    public final void commandAction(Command cmd, Item source) {
        if (this.commandListener != null) {
            this.commandListener.commandAction(cmd, source);
        }

    }
}
