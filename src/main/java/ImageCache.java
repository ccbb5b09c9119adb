/*
 * Keeps images and image strips in one static table keyed by resource path, so each path is loaded
 * once. A strip path and an image path must differ, because each getter casts whatever is stored.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static Hashtable cache = new Hashtable();

    public static final void preload(String path, int frames, int anchor, int offsetX, int offsetY) {
        if (null != cache.get(path)) {
            return;
        }

        // A failed read stores nothing, so getSheet returns null and a later call tries the load
        // again.
        try {
            cache.put(path, new ImageStrip(path, frames, anchor, offsetX, offsetY));
        } catch (IOException e) {
        }

    }

    public static final Image loadImage(String path) {
        Image img = (Image) cache.get(path);
        if (null == img) {
            try {
                cache.put(path, img = Image.createImage(path));
            } catch (IOException e) {
            }
        }

        return img;
    }

    public static final ImageStrip getSheet(String path) {
        return (ImageStrip) cache.get(path);
    }
}
