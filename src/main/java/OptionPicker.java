/*
 * Carousel picker: option icons sit in one tiled row that slides horizontally behind a centre
 * frame, with the selected option's name drawn below. A value change queues per-tick offsets, and
 * a 100 ms timer moves the strip one offset per tick under ItemScreen.lock, then snaps it to the
 * exact column. hideNotify stops the timer.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

public final class OptionPicker extends ValueSelector {
    /**
     * Animation length in ticks; the offsets array holds ten entries, so this must not exceed ten.
     */
    private final int frameCount = DefaultConfig.offsets.length;
    /**
     * The ten values sum to 0, so a change with no shift bounces the strip in place.
     */
    private static final int[] bounceOffsets = {+2, +3, -3, -4, -3, +3, +4, +3,
        -3, -2
    };
    /**
     * Starts at frameCount, meaning no queued offsets remain to carry into the next animation.
     */
    private int frame;
    private int selectedIndex;
    private int[] offsets = new int[bounceOffsets.length];

    private String[] options;
    private int[] iconIds;

    private Image strip;
    private Image lightImage;
    private Image backgroundImage;
    private Image centerImage;

    private int cellWidth;

    private LayerManager layers = new LayerManager();
    private TiledLayer stripLayer;
    private TiledLayer lightLayer;
    private TiledLayer backgroundLayer;
    private TiledLayer centerLayer;
    private Timer timer;
    private TimerTask animTask;

    public OptionPicker(String labelText, int width, int height,
            String[] options, int[] iconIds, int selected, Image backgroundImage,
            Image stripImage, Image centerImage, Image lightImage) {
        super(width, height);

        frame = frameCount;
        setMaxValue(options.length - 1);
        this.options = options;
        this.iconIds = iconIds;
        selectedIndex = selected;
        super.value = selected;

        strip = stripImage;
        // The strip image is 27 equal tiles wide.
        cellWidth = strip.getWidth() / 27;

        this.lightImage = lightImage;
        this.centerImage = centerImage;
        this.backgroundImage = backgroundImage;

        buildLayers();
        addButtons(ImageCache.getSheet("/leftTriangleButton.png"),
            ImageCache.getSheet("/rightTriangleButton.png"),
            ButtonLayout.frameIndices, 2, -3, Graphics.BOTTOM);
        keyHandler = new ItemUpdater(this);
    }

    public final void hideNotify() {
        stopAnimation();
    }

    /**
     * LayerManager paints the first appended layer on top, so light, centre, strip and background
     * stack from front to back.
     */
    private void buildLayers() {
        if (null != lightImage) {
            lightLayer = new TiledLayer(1, 1, lightImage, lightImage.getWidth(),
                    lightImage.getHeight());
            lightLayer.fillCells(0, 0, 1, 1, 1);
            lightLayer.setPosition((width - lightImage.getWidth()) / 2, 0);
            layers.append(lightLayer);
        }

        centerLayer = new TiledLayer(1, 1, centerImage, centerImage.getWidth(),
                centerImage.getHeight());
        centerLayer.fillCells(0, 0, 1, 1, 1);
        centerLayer.setPosition((width - centerImage.getWidth()) / 2, -18 + 4
            + (height - centerImage.getHeight()) / 2);
        layers.append(centerLayer);

        // One column per option. Tile numbers are 1-based (0 is empty), so iconIds[col] picks
        // tile iconIds[col] + 1.
        stripLayer = new TiledLayer(maxValue + 1, 1, strip,
                strip.getWidth() / 27,
                strip.getHeight());
        for (int col = 0; col <= maxValue; ++col) {
            stripLayer.fillCells(col, 0, 1, 1, 1
                + iconIds[col]);
        }
        stripLayer.setPosition(cellX(getValue()), 0
            + (height - strip.getHeight()) / 2);
        layers.append(stripLayer);

        if (null != backgroundImage) {
            backgroundLayer = new TiledLayer(1, 1, backgroundImage,
                    backgroundImage.getWidth(), backgroundImage.getHeight());
            layers.append(backgroundLayer);
            backgroundLayer.fillCells(0, 0, 1, 1, 1);
        }
        layers.setViewWindow(0, 0, width, height + 20);
    }

    public final void onValueChanged(int newValue) {
        // The strip moves by -shift times each DefaultConfig offset per tick; a zero shift replays
        // the bounce.
        final int shift = newValue - selectedIndex;
        shiftOffsets(shift, frame);
        selectedIndex = newValue;
        frame = 0;
        // A running timer keeps going: frame was reset to 0 and the merged offsets replay from the
        // start.
        if (timer == null) {
            timer = new Timer();
            animTask = new TimerTask() {
                public final void run() {
                    synchronized (ItemScreen.lock) {
                        stripLayer.move(offsets[frame++], 0);
                        if (frame >= frameCount) {
                            stopAnimation();
                            // Snapping to cellX removes any drift between the summed offsets and
                            // the exact column position.
                            stripLayer.setPosition(cellX(getValue()), 0
                                + (height - strip.getHeight()) / 2);
                        }
                        updateScreen();
                    }
                }
            };
            timer.scheduleAtFixedRate(animTask, 0, 100);
        }
    }

    private int cellX(int column) {
        // Centres column c: with width 240 and cellWidth 40, column 0 sits at x 100 and column 2
        // at x 20.
        return (width - cellWidth) / 2
            - column * cellWidth;
    }

    /**
     * Copies the unplayed offsets from startAt to the front, zeroes the rest, then adds the new
     * motion; mid-animation at frame 4, old offsets 4 to 9 become 0 to 5.
     */
    private void shiftOffsets(int shift, int startAt) {
        for (int i = 0; i < frameCount; ++i) {
            if (startAt < frameCount) {
                offsets[i] = offsets[startAt++];
            } else {
                offsets[i] = 0;
            }
            if (0 == shift) {
                offsets[i] += bounceOffsets[i];
            } else {
                offsets[i] -= shift * DefaultConfig.offsets[i];
            }
        }
    }

    private void stopAnimation() {
        // Nulls both fields so the next value change creates a fresh timer; calling it again does
        // nothing further.
        if (null != timer) {
            timer.cancel();
        }
        if (null != animTask) {
            animTask.cancel();
        }
        timer = null;
        animTask = null;
    }

    public final void paint(Graphics g, int left, int top) {
        // The translation and the y argument cancel out, drawing the layers at row 0, and the
        // translation is restored before the text.
        g.translate(0, -19);
        layers.paint(g, left, 19);
        g.translate(0, 19);
        g.setColor(16777215);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        // Names are cut to 140 pixels with an ellipsis.
        String drinkName = NumberFormat.ellipsize(
            options[getValue()], g, 140);
        g.drawString(drinkName, left + width / 2, top + height
                - 2, Graphics.HCENTER | Graphics.BOTTOM);
        paintItems(g);
        g.setColor(37610);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Full Version: More Drinks",
            Constants.screenWidth / 2, 1, Graphics.TOP | Graphics.HCENTER);
    }
}
