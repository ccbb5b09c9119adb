/*
 * Draws the model's level curve over a time window, with time labels, a two-level value axis and a
 * now marker, and keeps it current with a timer. The window spans six steps chosen by rangeIndex,
 * which up and down change, and the inherited position scrolls it in two-step jumps. The timer
 * runs only between showNotify and hideNotify and ticks about once per graph column. Each tick,
 * paint and scroll recomputes now and the window and pushes the formatted level to the listener as
 * subtitle. paint builds the chart and thresholdIndex that the label and marker helpers read.
 */
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TimelineScreen extends ValueSelector {
    /**
     * Step sizes in milliseconds: 15 minutes, one hour and three hours; rangeIndex picks one.
     */
    private static final long[] timeSteps = new long[]{900000L, 3600000L, 10800000L};
    private BacCalculator model;
    private GraphRenderer chart;
    private long windowStart;
    private long windowEnd;
    private long currentTime;
    private long tickInterval;
    private Timer timer;
    private RefreshTask refreshTask;
    private int rangeIndex;
    private int thresholdIndex;
    private MainMenu listener;

    public TimelineScreen(MainMenu listener, BacCalculator model) {
        super(168, Constants.screenWidth);
        this.model = model;
        this.listener = listener;
        this.rangeIndex = 1;
        // listener must be set first, since refreshWindow pushes the subtitle to it.
        this.refreshWindow();
        this.keyHandler = new ItemUpdater(this);
    }

    public final void showNotify() {
        this.startTimer();
    }

    private void startTimer() {
        // one tick per graph pixel: the window spans six steps over 156 pixels
        this.tickInterval = timeSteps[this.rangeIndex] * 6L / 156L;
        // E.g. the one-hour step gives 21600000 / 156 = 138461 ms per tick.
        this.timer = new Timer();
        this.refreshTask = new RefreshTask(this);
        this.timer.scheduleAtFixedRate(this.refreshTask, this.tickInterval, this.tickInterval);
    }

    public final void hideNotify() {
        this.stopTimer();
    }

    /**
     * Works when no timer is running. It clears both fields because a cancelled Timer accepts no
     * further tasks, so startTimer has to make new ones.
     */
    private void stopTimer() {
        if (null != this.timer) {
            this.timer.cancel();
        }

        if (null != this.refreshTask) {
            this.refreshTask.cancel();
        }

        this.timer = null;
        this.refreshTask = null;
    }

    private void restartTimer() {
        this.stopTimer();
        this.startTimer();
    }

    private void refreshWindow() {
        this.currentTime = DateUtils.now();
        this.computeWindow();
        this.listener.setSubtitle(this.formatLevel());
    }

    /**
     * Returns the first index whose value is at least target, else the last: a peak of 900 gives 2
     * (800 < 900 ≤ 2000), and 15000 gives 4.
     */
    private int findIndex(long[] values, long target) {
        for (int i = 0; i < values.length; ++i) {
            if (target <= values[i]) {
                return i;
            }
        }

        return values.length - 1;
    }

    private void computeWindow() {
        long windowSize = timeSteps[this.rangeIndex];
        // start aligned to a multiple of two steps, shifted by the scroll position
        this.windowStart = this.currentTime / (windowSize * 2L) * (windowSize * 2L) - windowSize + this.position * timeSteps[this.rangeIndex] * 2L;
        // E.g. with one-hour steps, now at 5 h past the epoch and position 0, aligning to 2 h
        // gives 4 h, so the window runs from 3 h to 9 h; each position step moves both ends by 2
        // h.
        this.windowEnd = this.windowStart + 6L * windowSize;
    }

    /**
     * Reads the thresholdIndex that paint sets. y 36 is the graph top and 88 its midpoint (36 +
     * 104/2); subtracting half the font height centres the text on them.
     */
    private void drawAxisLabels(Graphics g) {
        long maxBac = DefaultConfig.thresholds[this.thresholdIndex];
        String maxStr = NumberFormat.formatDecimal(maxBac, 4, 2, false);
        // Below 10000 the first character is skipped; the label keeps three characters.
        int startIdx = maxBac < 10000L ? 1 : 0;
        String labelMax = maxStr.substring(startIdx, startIdx + 3);
        String labelHalf = NumberFormat.formatDecimal(maxBac / 2L, 4, 2, false);
        String labelHalfFixed = labelHalf.substring(1, 4);
        int maxY = 36 - g.getFont().getHeight() / 2;
        int halfY = 88 - g.getFont().getHeight() / 2;
        g.drawString(labelMax, 1, maxY, Graphics.TOP | Graphics.LEFT);
        g.drawString(labelHalfFixed, 1, halfY, Graphics.TOP | Graphics.LEFT);
    }

    private void drawTimeLabels(Graphics g) {
        // 25 and 181 are the graph's left and right edges (25 + 156), and 103 is their midpoint.
        int centerX = 103;
        int leftX = 25;
        int rightX = 181;
        int y = 145;
        String centerLabel = DateUtils.format(new Date((this.windowEnd + this.windowStart) / 2L), "%H:%M");
        String leftLabel = DateUtils.format(new Date(this.windowStart), "%H:%M");
        String rightLabel = DateUtils.format(new Date(this.windowEnd), "%H:%M");
        g.drawString(centerLabel, centerX, y, Graphics.TOP | Graphics.HCENTER);
        g.drawString(leftLabel, leftX, y, Graphics.TOP | Graphics.HCENTER);
        g.drawString(rightLabel, rightX, y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Columns 0..155 lie on the graph; outside them a relative-day label replaces the marker.
     * The text's bottom centre sits at y 21.
     */
    private void drawNowMarker(Graphics g) {
        int graphLeft = 25;
        int nowIdx = this.chart.indexAt(this.currentTime);
        int markerX;
        String timeStr;
        if (nowIdx >= 0 && nowIdx <= 155) {
            timeStr = (new StringBuffer()).append("Now:").append(DateUtils.format(new Date(this.currentTime), "%H:%M")).toString();
            if (Constants.showNowLevel) {
                timeStr = (new StringBuffer()).append(timeStr).append(", ").append(this.formatLevel()).append("%").toString();
            }

            markerX = graphLeft + nowIdx;
            // The line runs down to y 140, the graph's bottom (36 + 104).
            g.drawLine(markerX, 26, markerX, 140);
            int timeWidth = g.getFont().stringWidth(timeStr);
            int clampMargin = 10;
            int screenW = Constants.screenWidth;
            // keep the centred label inside the visible area
            if (markerX - graphLeft - timeWidth / 2 < clampMargin) {
                // E.g. a 60 px label at column 5 gives 30 - 25 - 30 = -25, which is under 10, so
                // the centre moves to 25 + 30 + 10 = 65.
                markerX = graphLeft + timeWidth / 2 + clampMargin;
            }

            if (markerX + timeWidth / 2 > screenW - 1) {
                // This check runs second, so when both apply the right edge wins; at width 208 a
                // 60 px label is centred at x 177 or less.
                markerX = -timeWidth / 2 + screenW - 1;
            }
        } else {
            Date firstDate = new Date(this.chart.timeAt(0));
            Date lastDate = new Date(this.currentTime);
            timeStr = DateUtils.formatRelativeDay(lastDate, firstDate);
            // The centre is placed so that the label's left edge lands at x 35.
            markerX = 35 + g.getFont().stringWidth(timeStr) / 2;
        }

        g.drawString(timeStr, markerX, 21, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public final void paint(Graphics g, int ox, int oy) {
        // The window is recomputed on every paint, so it follows the clock even between ticks.
        this.refreshWindow();
        g.translate(ox, oy);
        g.drawImage(ImageCache.loadImage("/bacBg.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(65280);
        this.chart = new GraphRenderer(this.model, 156, 104, this.windowStart, this.windowEnd);
        g.setColor(16777215);
        long maxBac = this.chart.maxValue;
        this.thresholdIndex = this.findIndex(DefaultConfig.thresholds, maxBac);
        // E.g. a peak of 900 scales to 2000; peaks above 10000 stay at 10000.
        this.chart.scaleValue = DefaultConfig.thresholds[this.thresholdIndex];
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        this.drawTimeLabels(g);
        this.drawAxisLabels(g);
        g.setColor(6141680);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        this.drawNowMarker(g);
        // The labels use the item's coordinates; only the curve is drawn with the origin at the
        // graph's top-left.
        g.translate(25, 36);
        g.setColor(65280);
        this.chart.drawGraph(g);
    }

    public final void onKeyAction(int keyCode, int gameAction) {
        super.onKeyAction(keyCode, gameAction);
        // Up zooms out to a larger step and down zooms in, clamped at both ends. resetState then
        // restarts the timer so the tick rate matches the new step.
        if (keyCode == Constants.keyUp) {
            ++this.rangeIndex;
            if (this.rangeIndex >= timeSteps.length) {
                this.rangeIndex = timeSteps.length - 1;
            }

            this.resetState();
        } else if (keyCode == Constants.keyDown) {
            --this.rangeIndex;
            if (this.rangeIndex < 0) {
                this.rangeIndex = 0;
            }

            this.resetState();
        }

    }

    private void resetState() {
        this.position = 0L;
        this.refreshWindow();
        this.updateScreen();
        this.restartTimer();
    }

    public final void keyReleased(int keyCode) {
    }

    public final String formatLevel() {
        long bac = this.model.calculateBac(this.currentTime);
        // 10000 is also the largest graph scale.
        if (bac >= 10000L) {
            return ">1.0";
        } else {
            return NumberFormat.formatDecimal(bac + 50L, 4, 2, false);
        }
    }

    /**
     * Leaves the timer as it is; its rate is set only when it starts.
     */
    public final void resetZoom() {
        this.position = 0L;
        this.rangeIndex = 1;
        this.refreshWindow();
    }

    /**
     * newPosition is not read; the window uses the inherited position field.
     */
    public final void onValueChanged(int newPosition) {
        this.refreshWindow();
        this.updateScreen();
    }

    public static final void refreshFrom(TimelineScreen screen) {
        screen.refreshWindow();
    }
}
