/*
 * Builds the about screen once, in the constructor, by drawing the version line and four images
 * top to bottom onto one off-screen image that the ItemScreen base shows as its overlay. Back and
 * next both reach commandAction, which always returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen extends ItemScreen implements CommandListener {

    public InfoScreen() {
        // super constructor with the default title
        super( "HappyHour" ); //$NON-NLS-1$

        int width = Constants.screenWidth;

        Image bg = ImageCache.loadImage( "/fsBg.png" );

        // The height of 168 is fixed, so anything drawn past the last image is cut off.
        Image overlay = Image.createImage( width, 168 );
        Graphics g = overlay.getGraphics();
        // A y of -20 shifts the background up, so its top 20 rows fall outside the overlay.
        g.drawImage( bg, 0, - 20, Graphics.TOP | Graphics.LEFT );
        
        g.setColor( 0xffffff );
        g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );

        // The running y puts the version at 5, the logo at 25, bS at 100, sW at 120 and wWW at
        // 145.
        int y = 5;
        g.drawString( HappyHour.getVersionString(), width / 2, y, Graphics.TOP | Graphics.HCENTER );
        y += 20;

        Image logo = ImageCache.loadImage( "/logo.png" );
        g.drawImage( logo, width / 2, y, Graphics.TOP | Graphics.HCENTER );
        y += 75;

        Image bS = ImageCache.loadImage( "/bS.png" );
        g.drawImage( bS, width / 2, y, Graphics.TOP | Graphics.HCENTER );
        y += 20;

        Image sW = ImageCache.loadImage( "/sW.png" );
        g.drawImage( sW, width / 2, y, Graphics.TOP | Graphics.HCENTER );
        y += 25;

        Image wWW = ImageCache.loadImage( "/wWW.png" );
        g.drawImage( wWW, width / 2, y, Graphics.TOP | Graphics.HCENTER );

        // Use as overlay image
        super.overlayImage = overlay;

        addCommand( Commands.backCommand );
        addCommand( Commands.nextCommand );
        super.commandListener = this;
    }

    /**
     * Every command, back included, goes to the main menu.
     */
    public final void commandAction( Command com, Displayable obj ) {
        // back to the main menu
        Navigator.getInstance().showMainMenu();
    }
}
