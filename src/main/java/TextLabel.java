/*
 * Keeps an ordered list of strings along with a colour, font, anchor and offset, and draws one of
 * them onto a Graphics relative to a base point. The constructor can seed the first string, and
 * later strings are appended in order. paint always draws the first string. paintEntry draws the
 * indexed string when more than one is stored, and otherwise draws the linked source's value text.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextLabel {
    /**
     * Entries keep insertion order, so index 0 holds the constructor's text when one was given.
     */
    private Vector entries = new Vector();

    public int color;
    public Font font;
    public int anchor;
    public int x;
    private int y;
    public LabeledPicker source;

    public TextLabel() {
    }

    public TextLabel(String text, int color, Font font, int anchor, int x, int y) {
        if (text != null) {
            entries.addElement(new TextEntry(text));
        }
        this.color = color;
        this.font = font;
        this.anchor = anchor;
        this.x = x;
        this.y = y;
        // Flag 256 means vertically centred: shift up by half the font height and anchor at the top instead.
        if (0 != (this.anchor & 256)) {
            // With a 12-pixel font and y of 40, drawing starts from 34.
            this.y -= this.font.getHeight() / 2;
            this.anchor = (this.anchor & ~256) | Graphics.TOP;
        }
    }

    public final void addText(String text) {
        entries.addElement(new TextEntry(text));
    }

    /**
     * Copies style and position only; this label's entries and source stay unchanged.
     */
    public final void copyFrom(TextLabel other) {
        color = other.color;
        font = other.font;
        anchor = other.anchor;
        x = other.x;
        y = other.y;
    }

    public final void paint(Graphics g, int baseX, int baseY) {
        g.setColor(color);
        g.setFont(font);
        // This needs at least one entry, because getText() reads element 0, and Vector.elementAt
        // throws on an empty list.
        g.drawString(getText(), baseX + x, baseY + y, anchor);
    }

    public final void paintEntry(Graphics g, int index, int baseX, int baseY) {
        g.setColor(color);
        g.setFont(font);
        g.drawString(getText(index), baseX + x, baseY + y, anchor);
    }

    // With several entries the indexed one is used; otherwise the text comes from the source.
    public final String getText(int index) {
        if (entries.size() > 1) {
            return ((TextEntry) entries.elementAt(index)).text;
        }
        return source.getValueText();
    }

    public final String getText() {
        return ((TextEntry) entries.elementAt(0)).text;
    }

    public final int getCount() {
        return entries.size();
    }

    /**
     * The hash is not stored, so the text is appended just as addText does.
     */
    public final void addTextKeyed(long hash, String text) {
        entries.addElement(new TextEntry(text));
    }

    private static final class TextEntry {
        public String text;

        TextEntry(String text) {
            this.text = text;
        }
    }
}
