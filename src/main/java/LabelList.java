/*
 * Draws a list of strings in bold small font, each coloured and shifted by an optional per-label
 * ColorStripe and passed to NumberFormat.ellipsize with the stripe width as limit.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LabelList extends CommandButton {
    private Vector labels = new Vector();

    public Vector rowStyles;

    public LabelList() {
        super("", 0, false);
    }

    public final void addLabel(String text) {
        labels.addElement(text);
    }

    public final void drawLabel(Graphics g, int x, int y) {
        final int labelCount = labels.size();
        for (int i = 0; i < labelCount; ++i) {
            // x and y restart for every label, so labels share one row and are separated only by
            // their stripe offsets.
            int labelX = x;
            int labelY = y;
            int limit = 0;
            // When set, rowStyles needs an entry for each label index or elementAt throws.
            if (null != rowStyles) {
                ColorStripe stripe = (ColorStripe) rowStyles.elementAt(i);
                g.setColor(stripe.color);
                labelX += stripe.offset;
                limit = stripe.width;
            }
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            labelY += (getMinContentHeight() - g.getFont().getHeight())
                / 2;
            String displayString = NumberFormat.ellipsize((String) labels.elementAt(i), g, limit);
            g.drawString(displayString, labelX, labelY + Constants.textOffset, Graphics.LEFT | Graphics.TOP);

        }
    }

}
