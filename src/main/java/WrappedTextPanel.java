/*
 * Shows word-wrapped text in a rectangular area, split into pages of TextLabels; only the current
 * page is wrapped into lines. Left and right keys scroll by one line and up and down change page,
 * each only when the matching arrow flag is set. Those flags are recomputed during paint from the
 * lines just drawn, so key handling acts on the state of the last paint. Wrapping understands
 * markup: '|' marks a break point shown as '-', '_' shows as a space that never breaks, and '\n'
 * forces a new line.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WrappedTextPanel extends ScreenItem {
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Image background;
    private int scrollIndex = 0;
    private Vector lines = new Vector();
    private Vector pages = new Vector();
    private int pageIndex;
    /**
     * Set by drawLines and read by updateArrows to decide whether scrolling right can reveal more
     * lines.
     */
    private int lastVisibleLine;
    /**
     * Index 0 is up (previous page), 1 down, 2 left (scroll back one line), 3 right; widgets uses
     * the same indices.
     */
    private boolean[] arrowEnabled = new boolean[4];

    private CommandButton[] widgets = new CommandButton[4];

    /**
     * Read position shared by splitWords and nextWord; splitWords resets it to 0 before each
     * label.
     */
    public int charOffset = 0;

    private Bounds area;

    static {
        // Preloads the remaining system fonts.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public WrappedTextPanel(Bounds bounds, TextLabel text, Image background) {
        super("");
        area = bounds;
        this.background = background;
        Vector oneText = new Vector();
        // A null text still yields one page with no labels, so page 0 exists even then.
        if (null != text) {
            oneText.addElement(text);
        }
        pages.addElement(oneText);
        rebuildLines();

        keyHandler = new ItemUpdater(this);
    }

    public final void onKeyAction(int keyCode, int gameAction) {
        // Widgets see each key before the scroll flags are applied.
        for (int i = 0; i < 4; ++i) {
            if (null != widgets[i]) {
                widgets[i].keyPressed(keyCode);
            }
        }
        if (keyCode == Constants.keyLeft) {
            if (arrowEnabled[2]) --scrollIndex;
        } else if (keyCode == Constants.keyRight) {
            if (arrowEnabled[3]) ++scrollIndex;
        } else if (keyCode == Constants.keyUp) {
            if (arrowEnabled[0]) {
                --pageIndex;
                // Changing page starts at its first line and rewraps that page's labels.
                resetScroll();
            }
        } else if (keyCode == Constants.keyDown) {
            if (arrowEnabled[1]) {
                ++pageIndex;
                resetScroll();
            }
        }
        updateScreen();
    }

    public final void keyReleased(int keyCode) {
        for (int i = 0; i < 4; ++i) {
            if (null != widgets[i]) {
                widgets[i].keyReleased(keyCode);
            }
        }
        updateScreen();
    }

    private void resetScroll() {
        scrollIndex = 0;
        rebuildLines();
    }

    private void rebuildLines() {
        Vector texts = (Vector) pages.elementAt(pageIndex);
        lines.removeAllElements();
        int numLabels = texts.size();
        for (int j = 0; j < numLabels; ++j) {
            wrapEntry((TextLabel) texts.elementAt(j));
        }
    }

    private void wrapEntry(TextLabel original) {
        Vector words = splitWords(original);
        String current = "";
        int numWords = words.size();
        String candidate = null;
        boolean breakLine = false;
        int wordIndex = 0;
        boolean isFirstLine = true;
        boolean hangingIndent = false;
        int hangingWidth = 0;
        // A 1x1 off-screen image supplies a Graphics used only for measuring with the label's
        // font.
        Graphics g = Image.createImage(1, 1).getGraphics();
        g.setFont(original.font);

        // Hanging indent: with bit 0x200 set in the anchor, lines after the first start at the
        // width of the first word plus a space.
        if (0 != (original.anchor & 0x200)) {
            hangingIndent = true;
            candidate = (String) words.elementAt(0);
            hangingWidth = g.getFont().stringWidth(candidate + " ");
        }

        do {
            String leading = null;
            // A word ending in '|' joins the next word with no space and drops the bar: "Drink|"
            // then "ing" gives "Drinking".
            if (current.endsWith("|")) {
                leading = current.substring(0, current.length() - 1);
            } else if (0 != current.length()) {
                leading = current + " ";
            } else {
                leading = "";
            }
            candidate = leading + (String) words.elementAt(wordIndex);
            // Measured with bars shown as '-', as they will look if the line breaks there.
            int width
                = g.getFont().stringWidth(candidate.replace('|', '-'));
            if (hangingIndent && !isFirstLine) {
                width += hangingWidth;
            }
            // A word that fits is consumed, and so is one too wide for any line when it starts a
            // line. If it carries a newline, the line ends at that newline.
            if (width <= area.width || 0 == current.length()) {
                ++wordIndex;
                current = candidate;
                // nextWord keeps the newline as the word's last character, so cutting at it leaves
                // the line text without it and forces the break.
                if (-1 != current.indexOf('\n')) {
                    current = current.substring(0, current.indexOf('\n'));
                    breakLine = true;
                }
            } else {
                // The word is not consumed, so it is retried as the start of the next line.
                breakLine = true;
            }

            if (breakLine) {
                breakLine = false;

                TextLabel line = new TextLabel();
                line.copyFrom(original);
                if (hangingIndent) {
                    line.anchor = Graphics.LEFT;
                    if (!isFirstLine) {
                        line.x = hangingWidth;
                    }
                }
                // Bars show as hyphens and underscores as spaces only in the stored line text.
                line.addText(current.replace('|', '-').replace('_', ' '));
                lines.addElement(line);
                isFirstLine = false;
                current = "";
            }
            // Checked after emitting, so the loop also stops right after the last word has been
            // placed.
            if (wordIndex >= numWords) break;
        } while (true);

        // The remaining text always becomes a last line, which is empty when the last word ended
        // in a newline.
        TextLabel finalLine = new TextLabel();
        finalLine.copyFrom(original);
        if (hangingIndent) {
            finalLine.anchor = Graphics.LEFT;
            if (!isFirstLine) {
                finalLine.x = hangingWidth;
            }
        }
        finalLine.addText(current.replace('|', '-').replace('_', ' '));
        lines.addElement(finalLine);
    }

    private Vector splitWords(TextLabel entry) {
        Vector result = new Vector();
        String text = entry.getText();
        final int total = text.length();
        charOffset = 0;
        String word;
        do {
            word = nextWord(text);
            // Empty text still yields one empty word, and each extra space yields an empty word.
            result.addElement(word);
        } while (charOffset < total);
        return result;
    }

    private String nextWord(String text) {
        int length = text.length();
        int pos = charOffset;
        // A space is dropped, while '\n' and '|' stay as the word's last character; "a b|c" gives
        // "a", "b|" and "c".
        while (pos < length) {
            char ch = text.charAt(pos);
            if (' ' == ch) {
                String beforeSpace = text.substring(charOffset, pos);
                charOffset = pos + 1;
                return beforeSpace;
            } else if ('\n' == ch) {
                String afterBreak = text.substring(charOffset, pos + 1);
                charOffset = pos + 1;
                return afterBreak;
            } else if ('|' == ch) {
                String afterBar = text.substring(charOffset, pos + 1);
                charOffset = pos + 1;
                return afterBar;
            }
            ++pos;
        }
        String lastWord = text.substring(charOffset);
        charOffset = text.length();
        return lastWord;
    }

    public final void paint(Graphics g, int left, int top) {
        if (null != background) {
            g.drawImage(background, left, top, Graphics.LEFT | Graphics.TOP);
        } else {
            // Without a background image the area is filled black.
            g.setColor(0);
            g.fillRect(area.x, area.top, area.width, area.height);
        }
        drawLines(g);
        drawWidgets(g);
    }

    /**
     * Draws from scrollIndex downward while another full line fits in area.height; at least one
     * line is drawn unless there are none. Anchor HCENTER centres a line, LEFT places it at text.x,
     * and any other anchor throws.
     */
    private void drawLines(Graphics g) {
        if (0 == lines.size()) return;
        int ypos = 0;
        int index = 0;
        // With area.height 100 and 20-pixel lines, lines land at y 0, 20, 40, 60 and 80: five
        // lines.
        do {
            TextLabel text
                = (TextLabel) lines.elementAt(index + scrollIndex);
            g.setColor(text.color);
            g.setFont(text.font);
            int textWidth = g.getFont().stringWidth(text.getText());
            if (0 != (text.anchor & Graphics.HCENTER)) {
                g.drawString(text.getText(), area.x + (area.width
                        - textWidth) / 2, ypos + area.y, Graphics.LEFT
                        | Graphics.TOP);
            } else if (0 != (text.anchor & Graphics.LEFT)) {
                g.drawString(text.getText(), area.x + text.x, ypos
                        + area.y, Graphics.LEFT | Graphics.TOP);
            } else {
                throw new IllegalStateException();
            }

            ypos += g.getFont().getHeight();
            ++index;
        } while ((ypos + g.getFont().getHeight()) <= area.height
                 && (index + scrollIndex) < lines.size());
        lastVisibleLine = scrollIndex + index - 1;
    }

    private void updateArrows() {
        // Flags follow the current scroll, the last drawn line and the page count.
        arrowEnabled[2] = scrollIndex > 0;
        arrowEnabled[3]
            = lastVisibleLine < lines.size() - 1;
        arrowEnabled[0] = pageIndex > 0;
        arrowEnabled[1]
            = pageIndex < pages.size() - 1;
        for (int i = 0; i < 4; ++i) {
            if (null != widgets[i]) {
                if (true == arrowEnabled[i]) {
                    // Only toggles between states 0 and 4; a widget in any other state keeps it.
                    if (4 == widgets[i].state) {
                        widgets[i].state = 0;
                    }
                } else if (0
                           == widgets[i].state) {
                    widgets[i].state = 4;
                }
            }
        }
    }

    private void drawWidgets(Graphics g) {
        // Refreshing the flags here, after drawLines, uses that paint's lastVisibleLine.
        updateArrows();
        for (int i = 0; i < 4; ++i) {
            if (null != widgets[i]) {
                widgets[i].paint(g, 0, 0);
            }
        }
    }

    /**
     * Reports zero for every size; the panel draws into area regardless.
     */
    public final int getPrefContentWidth(int height) {
        return 0;
    }

    public final int getPrefContentHeight(int width) {
        return 0;
    }

    public final int getMinContentWidth() {
        return 0;
    }

    public final int getMinContentHeight() {
        return 0;
    }
}
