import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Display lists of images.
 */
public final class ImageStrip {
    /**
     * Frame 0 supplies the size reported by getFrameWidth and getFrameHeight.
     */
    public Vector frames = new Vector();

    private int anchor;
    private int offsetX;
    private int offsetY;

    /**
     * Create from a file.
     *
     * @param fileName
     *            name of file.
     * @param anchor
     *            see
     * @see javax.microedition.lcdui.Graphics#drawImage(javax.microedition.lcdui.Image,
     *      int, int, int)
     * @param offsetX
     *            drawing position translation X
     * @param offsetY
     *            drawing position translation Y
     * @throws IOException
     *             if the file fails to load
     * @see javax.microedition.lcdui.Image#createImage
     */
    public ImageStrip(String fileName, int anchor, int offsetX, int offsetY)
            throws IOException {
        final Image image = Image.createImage(fileName);
        frames.addElement(image);
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Create from a file split into equal-width frames.
     *
     * @param fileName
     *            name of file.
     * @param frames
     *            number of frames in the image.
     * @param anchor
     *            see
     * @see javax.microedition.lcdui.Graphics#drawImage(javax.microedition.lcdui.Image,
     *      int, int, int)
     * @param offsetX
     *            drawing position translation X
     * @param offsetY
     *            drawing position translation Y
     * @throws IOException
     *             if the file fails to load
     * @see javax.microedition.lcdui.Image#createImage
     */
    public ImageStrip(String fileName, int frames, int anchor, int offsetX,
            int offsetY) throws IOException {
        loadFrames(fileName, frames);
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Current number of frames.
     *
     * @return number of frames.
     * @see #loadFrames(String, int)
     */
    public final int frameCount() {
        return frames.size();
    }

    /**
     * Frames are width / totalFrames wide; for example, a 120 px image with 6 frames gives 20 px
     * frames, and any remainder columns are dropped. totalFrames must be nonzero.
     */
    private void loadFrames(String fileName, int totalFrames)
            throws IOException {
        final Image stripImage = Image.createImage(fileName);
        int width = stripImage.getWidth();
        int frameWidth = width / totalFrames;
        int frameHeight = stripImage.getHeight();
        Image frameImage;
        Graphics frameGraphics;
        for (int i = 0; i < totalFrames; ++i) {
            // Prefer Nokia DirectUtils; fall back to copying the region.
            try {
                // Creates a transparent ARGB frame (fill 0) and draws the strip shifted left by i
                // frames, which copies frame i while keeping alpha.
                frameImage = DirectUtils.createImage(frameWidth, frameHeight,
                        0);
                frameGraphics = frameImage.getGraphics();
                frameGraphics.drawImage(stripImage, -i * frameWidth, 0,
                    Graphics.TOP | Graphics.LEFT);
            } catch (Throwable e) {
                frameImage = Image.createImage(stripImage, i * frameWidth, 0,
                        frameWidth, frameHeight, 0);
            }
            frames.addElement(frameImage);
        }
    }

    /**
     * Draw the indicated frame.
     *
     * @param g
     *            destination graphics context
     * @param index
     *            frame to draw
     * @param left
     *            drawing position
     * @param top
     *            drawing position
     * @see javax.microedition.lcdui.Graphics#drawImage(Image, int, int, int)
     * @see #ImageStrip(String, int, int, int, int)
     * @see #ImageStrip(String, int, int, int)
     */
    public final void drawFrame(Graphics g, int index, int left, int top) {
        // The offsets from construction are added, and the stored anchor is applied.
        g.drawImage((Image) frames.elementAt(index), left + offsetX, top
            + offsetY, anchor);
    }

    /**
     * Draw the first frame.
     *
     * @param g
     *            destination graphics context
     * @param left
     *            drawing position
     * @param top
     *            drawing position
     * @see javax.microedition.lcdui.Graphics#drawImage(Image, int, int, int)
     * @see #ImageStrip(String, int, int, int)
     */
    public final void drawFirstFrame(Graphics g, int left, int top) {
        g.drawImage((Image) frames.elementAt(0), left + offsetX, top + offsetY,
            anchor);
    }

    /**
     * Get the indicated frame.
     *
     * @param index
     *            frame to get
     * @return Image this returns the Image object referenced in the frames
     *         vector at the index
     * @see javax.microedition.lcdui.Image
     * @see java.util.Vector#elementAt(int)
     */
    public final Image getFrame(int index) {
        return (Image) frames.elementAt(index);
    }

    /**
     * Get the width of the first frame.
     *
     * @return the width of the frame.
     * @see javax.microedition.lcdui.Image#getWidth()
     */
    public final int getFrameWidth() {
        // Frames cut by loadFrames all share this size.
        return ((Image) frames.elementAt(0)).getWidth();
    }

    /**
     * Get the height of the first frame.
     *
     * @return the height of the frame.
     * @see javax.microedition.lcdui.Image#getHeight()
     */
    public final int getFrameHeight() {
        return ((Image) frames.elementAt(0)).getHeight();
    }
}
