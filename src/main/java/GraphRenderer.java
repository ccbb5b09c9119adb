/*
 * Samples a BAC curve over a time window at one point per x pixel and draws it as a polyline
 * scaled to a pixel height. The constructor finds the peak, which becomes the default vertical
 * scale; callers may change the public scaleValue to zoom.
 */
import javax.microedition.lcdui.Graphics;

public final class GraphRenderer {
    private BacCalculator source;
    private int sampleCount;
    private int height;
    private long startTime;
    private long timeSpan;
    public long maxValue;
    public long scaleValue;

    public GraphRenderer(BacCalculator calculator, int samples, int pixelHeight,
            long begin, long end) {
        source = calculator;
        sampleCount = samples;
        height = pixelHeight;
        startTime = begin;
        timeSpan = end - begin;
        maxValue = computeMax();
        scaleValue = maxValue;
    }

    public final long timeAt(int index) {
        // Multiplies before dividing to keep integer precision; with start 0, span 1000 and 100
        // samples, index 50 gives 500.
        return startTime + timeSpan * index / sampleCount;
    }

    public final int indexAt(long time) {
        return (int) (((time - startTime) * sampleCount) / timeSpan);
    }

    private int yPixel(long value) {
        // A value equal to scaleValue maps to row 0 and zero maps to height; larger values give
        // negative rows.
        return height - (int) (height * value / scaleValue);
    }

    private long computeMax() {
        long max = 0;
        long current;
        for (int i = 0; i <= sampleCount; ++i) {
            current = source.calculateBac(timeAt(i));
            if (current > max) {
                max = current;
            }
        }
        return max;
    }

    public final void drawGraph(Graphics g) {
        int value = yPixel(source.calculateBac(timeAt(0)));
        int nextValue = 0;
        long t = 0;
        for (int i = 1; i <= sampleCount; ++i) {
            t = timeAt(i);
            nextValue = yPixel(source.calculateBac(t));
            // Segments lying wholly above the top are drawn as a red line along row 0; partial
            // ones are clamped to row 0.
            if (value <= 0 && nextValue <= 0) {
                int oldColor = g.getColor();
                g.setColor(16711680);
                g.drawLine(i - 1, 0, i, 0);
                g.setColor(oldColor);
            } else {
                g.drawLine(i - 1, (value < 0) ? 0 : value, i,
                    (nextValue < 0) ? 0 : nextValue);
            }
            value = nextValue;
        }
    }
}
