import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends ItemScreen implements CommandListener {
    /**
     * When the timer fires, showDisclaimer runs on the timer thread.
     */
    public Timer timer = new Timer();

    /**
     * The whole splash is rendered once into a screen-sized image. Each part is top-centred.
     */
    public SplashScreen() {
        super("");
        int screenW = Constants.screenWidth;
        Image splash = Image.createImage(screenW, Constants.screenHeight);
        Graphics g = splash.getGraphics();
        g.drawImage(ImageCache.loadImage("/fsBg.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(ImageCache.loadImage("/hH.png"), screenW / 2, 10, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(ImageCache.loadImage("/logo.png"), screenW / 2, 80, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(ImageCache.loadImage("/bS.png"), screenW / 2, 160, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(ImageCache.loadImage("/sW.png"), screenW / 2, 180, Graphics.TOP | Graphics.HCENTER);
        g.setColor(16777215);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(HappyHour.getVersionString(), screenW / 2, 50, Graphics.TOP | Graphics.HCENTER);
        this.setOverlay(splash, true);
        this.addCommand(CommonCommands.dismissCommand);
        this.commandListener = this;
        // leave the splash screen automatically after three seconds
        this.timer.schedule(new TimerTask() {
            public final void run() {
                SplashScreen.this.timer.cancel();
                Navigator.getInstance().showDisclaimer();
            }
        }, 3000L);
    }

    /**
     * Cancelling first keeps a task that has not yet run from calling showDisclaimer a second time.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == CommonCommands.dismissCommand) {
            this.timer.cancel();
            Navigator.getInstance().showDisclaimer();
        }

    }
}
