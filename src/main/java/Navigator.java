import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Single owner of screen changes: every transition goes through setScreen, and the MIDlet
 * lifecycle calls start, pause, resume and shutdown here.
 */
public final class Navigator {
    private static Navigator instance = null;

    private Display display;
    private ItemScreen screen;

    private Navigator() {
    }

    /**
     * Created on first use; every caller shares the one instance and its current screen.
     */
    public static final Navigator getInstance() {
        if( null == instance ) {
            instance = new Navigator();
        }

        return instance;
    }

    private void leaveScreen() {
        if( null != this.screen ) {
            this.screen.notifyHidden();
        }
    }
    
    private void enterScreen() {
        if( null != this.screen ) {
            this.screen.notifyShown();
        }
    }
    
    /**
     * Order matters: the old screen is told it is hidden before it is replaced, and the new one is
     * told it is shown only after it is current. The argument must not be null, and start must
     * already have set the display.
     */
    private void setScreen( ItemScreen screen ) {
        // Leave current screen
        leaveScreen();

        // Make new screen current
        this.screen = screen;

        // Let the screen know it is the current one
        this.screen.closeMenu();

        // Show the new screen
        this.display.setCurrent( this.screen );

        // Let the screen know it is shown
        enterScreen();

        // Force a garbage collection
        System.gc();
    }

    /**
     * Drinks are read before any screen exists, so a missing or unreadable store has already
     * marked a reset when the first menu is built.
     */
    public final void start() {
        // Read drinks
        readDrinks();

        // Get the Display
        this.display = HappyHour.getDisplay();

        // pre-load some required images
        ImageCache.loadImage( "/titlebar.png" );

        // Show splash screen
        setScreen( new SplashScreen() );

        // speed up by pre-loading some images
        preloadImages();

        // Uses the popupButton sheet that preloadImages has just loaded with 2 frames; the
        // sequence only indexes frames 0 and 1.
        CommandMenu.setFrameSource( ImageCache.getSheet( "/popupButton.png" ), new int[] { 0, 0, 1, 0, 0 } );
    }

    /**
     * Only re-notifies the current screen; if start never ran there is no screen and enterScreen
     * does nothing.
     */
    public final void resume() {
        // Let the screen know that it's entered
        enterScreen();
    }
    
    /**
     * The screen is notified before saving; the result of writeDrinks is ignored, so a failed save
     * is silent.
     */
    public final void shutdown() {
        // Let the screen know that it's left
        leaveScreen();

        // Store drinks
        writeDrinks();
    }

    public final void pause() {
        // leave screen
        leaveScreen();
    }

    /**
     * Preload some images to speed up the application (probably not all of them!)
     *
     */
    private void preloadImages() {
        ImageCache.loadImage( "/bacBg.png" );

        ImageCache.loadImage( "/grayout.png" );
        ImageCache.loadImage( "/leftButton.png" );
        ImageCache.loadImage( "/rightButton.png" );
        ImageCache.loadImage( "/drinksStripe.png" );

        ImageCache.loadImage( "/selector.png" );

        ImageCache.loadImage( "/fsBg.png" );
        ImageCache.loadImage( "/shader.png" );

        ImageCache.loadImage( "/drinkSelectionSliderBg.png" );

        ImageCache.loadImage( "/aLR.png" );
        ImageCache.loadImage( "/aUD.png" );

        ImageCache.loadImage( "/aLRUP.png" );
        
        // Failures for this image are swallowed so the remaining preloads still run.
        try {
            // Optional image, failures are ignored
            ImageCache.loadImage( "/drinkLight.png" );
        }
        catch( Exception e ) { }

        ImageCache.preload( "/listItemRowButton.png", 2, Graphics.VCENTER | Graphics.LEFT, 0, 0 );

        ImageCache.preload( "/settingSizeFemaleVarImage.png", 6, Graphics.VCENTER | Graphics.LEFT, 0, 0 );

        ImageCache.preload( "/settingSizeMaleVarImage.png", 6, Graphics.VCENTER | Graphics.LEFT, 0, 0 );
        ImageCache.preload( "/drinkAnimation.png", 4, Graphics.TOP | Graphics.LEFT, 0, 0 );
        ImageCache.preload( "/leftTriangleButton.png", 2, Graphics.TOP | Graphics.LEFT, 0, 0 );
        ImageCache.preload( "/rightTriangleButton.png", 2, Graphics.TOP | Graphics.LEFT, 0, 0 );
        ImageCache.preload( "/popupButton.png", 2, Graphics.TOP | Graphics.LEFT, 0, 0 );
    }

    public final void showDisclaimer() {
        // disclaimer screen
        setScreen( new DisclaimerScreen() );
    }

    public final void exitApp() {
        // Exit the application
        HappyHour.exit();
    }

    /**
     * A reset marked by readDrinks or the factory reset is applied only here, before MainMenu
     * reads the config.
     */
    public final void showHome() {
        if( AppData.isResetPending() ) {
            AppData.resetAll();
        }

        setScreen( new MainMenu( AppData.getConfig() ) );
    }

    /**
     * Maps the first entry of the config's drink history, by its id, to a position in
     * AppData's drink list. Returns 0 when the history is empty or no drink has that id, so
     * callers never get -1.
     */
    private int findCurrentIndex() {
        Vector drinks = AppData.getConfig().drinks;

        // No drinks?
        if( 0 == drinks.size() ) {
            // Yes -> Show zero
            return 0;
        }

        
        // Find last drink taken
        int lastDrink = ((Drink)drinks.firstElement()).id;

        // Find list position
        int index = AppData.findDrinkIndex( lastDrink );

        // Valid position?
        if( -1 == index ) {
            // No -> Show zero
            return 0;
        }

        return index;
    }

    public final void showBar() {
        // Only nextCommand moves on; any other command leaves the countdown form showing.
        setScreen( new DemoCountdownForm( 5 ) {
            public final void commandAction(Command command, Displayable screen) {
                if( command == Commands.nextCommand ) {
                    setScreen( new HappyHourScreen( AppData.getDrinks(), findCurrentIndex() ) );
                }
            }
        });
    }

    public final void showHistory() {
        // Alcohol history Form
        setScreen( new HistoryForm( AppData.getConfig().drinks ) );
    }

    public final void showSettings() throws IOException {
        // Settings Form
        setScreen( new SettingsForm( AppData.getConfig() ) );
    }

    /**
     * Yes only marks the reset and shows the splash screen; the data is reset later when showHome
     * runs. Any other command returns to the main menu unchanged.
     */
    public final void showFactoryReset() {
        // Factory reset confirmation
        setScreen( new ConfirmScreen( "Factory Reset", "Factory Reset", true ) {
            public final void commandAction(Command command, Displayable screen) {
                if( command == Commands.yesCommand ) {
                    // mark all settings for reset
                    AppData.markReset();

                    // show splash screen
                    setScreen( new SplashScreen() );
                } else {
                    setScreen( new MainMenu( AppData.getConfig() ) );
                }
            }
        } );
    }

    public final void showHelp() {
        // show help screen
        setScreen( new HelpScreen() );
    }

    public final void showAbout() {
        // Info screen
        setScreen( new InfoScreen() );
    }

    /**
     * Drinks are saved here because notifyDestroyed does not call destroyApp, so shutdown does not
     * run on this path.
     */
    public final void confirmExit() {
        // Confirm exit
        setScreen( new ConfirmScreen( "HappyHour", "Exit Program", false ) {
            public final void commandAction(Command command, Displayable screen) {
                if( command == Commands.yesCommand ) {
                    // Store drinks
                    writeDrinks();

                    // Exit the application
                    HappyHour.exit();
                } else {
                    setScreen( new MainMenu( AppData.getConfig() ) );
                }
            }
        });
    }

    public final void showDrinkDetail( Drink drink ) {
        // drink details screen
        setScreen( new DrinkScreen( drink ) );
    }

    /**
     * Edit, new and delete drink are disabled in the Demo; any command on the notice opens the bar
     * at the given drink.
     */
    public final void showDisabledDrinkFeature( final int drinkIndex ) {
        setScreen( new DemoCountdownForm( 0 ) {
            public final void commandAction(Command command, Displayable screen) {
                // show selected drink
                setScreen( new HappyHourScreen( AppData.getDrinks(), drinkIndex ) );
            }
        } );
    }

    public final void showMainMenu() {
        // alcohol level screen
        setScreen( new MainMenu( AppData.getConfig() ) );
    }

    public final void showHistoryEntry( int index, long stamp ) {
        // show history detail
        setScreen( new DemoCountdownForm( 0 ) {
            public final void commandAction(Command command, Displayable screen) {
                // back to history list
                setScreen( new HistoryForm( AppData.getConfig().drinks ) );
            }
        } );
    }

    /**
     * Only yes and no leave the dialog; other commands keep it showing. The index refers to the
     * config's drink history.
     */
    public final void confirmDeleteDrink( final int drinkIndex ) {
        // delete drink confirmation
        setScreen( new ConfirmScreen( "History", "Delete Drink", true ) {
            public final void commandAction(Command command, Displayable screen) {
                if( command == Commands.yesCommand ) {
                    // delete drink
                    AppData.getConfig().removeDrink( drinkIndex );
                    
                    // back to history list
                    setScreen( new HistoryForm( AppData.getConfig().drinks ) );
                } else if( command == Commands.noCommand ) {
                    // back to history list
                    setScreen( new HistoryForm( AppData.getConfig().drinks ) );
                }
            }
        } );
    }

    public final void confirmDeleteAll() {
        // Clear history confirmation
        setScreen( new ConfirmScreen( "History", "Delete ALL drinks", true ) {
            public final void commandAction(Command command, Displayable screen) {
                if( command == Commands.yesCommand ) {
                    // clear history
                    AppData.getConfig().clearDrinks();
                    
                    // back to history list
                    setScreen( new HistoryForm( AppData.getConfig().drinks ) );
                } else if( command == Commands.noCommand ) {
                    // back to history list
                    setScreen( new HistoryForm( AppData.getConfig().drinks ) );
                }
            }
        } );
    }

    /**
     * The stamp is milliseconds since the epoch, taken when the drink is recorded.
     */
    public final void recordDrink( Drink drink ) {
        // Add drink to history
        Date now = Calendar.getInstance().getTime();
        long stamp = now.getTime();

        AppData.getConfig().addDrink( stamp, drink );

        // finally: back to the main menu
        setScreen( new MainMenu( AppData.getConfig() ) );
    }

    public final void showCurrentDrink() {
        // get current index based on list position
        int index = findCurrentIndex();

        // show drink screen
        setScreen( new HappyHourScreen( AppData.getDrinks(), index ) );
    }

    /**
     * Keeps the last record the enumeration returns; writeDrinks stores a single record, so
     * enumeration order does not matter. No record, or any exception, marks a reset instead of
     * failing startup.
     */
    private boolean readDrinks() {
        String storeName = "storage";

        try {
            // open or create the record store
            RecordStore store = RecordStore.openRecordStore( storeName, true );

            // enumerate all records
            RecordEnumeration records = store.enumerateRecords( null, null, false );

            // newest record in the store (should only be one, anyway)
            byte[] data = null;
            
            // read all records...
            while( records.hasNextElement() ) {
                // keep the bytes of the most recent record
                data = records.nextRecord();
            }

            // Closed before parsing, so a format error in the data does not leave the store open.
            store.closeRecordStore();

            // valid 'most recent' record found?
            if( data != null ) {
                // yes -> read drinks from data stream
                ByteArrayInputStream bais = new ByteArrayInputStream( data );
                DataInputStream dis = new DataInputStream( bais );
                AppData.readFrom( dis );
            } else {
                // no -> mark drinks for reset
                AppData.markReset();
            }

            return true;

        } catch( Exception e ) {
            // mark drinks for reset
            AppData.markReset();
        }

        return false;
    }

    /**
     * Serializes first, so an encoding failure leaves the stored record untouched. If a step fails
     * after the deletions, the store is left empty and the next start marks a reset.
     */
    private boolean writeDrinks() {
        String storeName = "storage";
        RecordStore store = null;
        
        try {
            // get data stream to write objects into
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream( baos );
            AppData.writeTo( dos );
            dos.flush();
            byte[] data = baos.toByteArray();

            // open or create the record store
            store = RecordStore.openRecordStore( storeName, true );

            // enumerate all records...
            RecordEnumeration records = store.enumerateRecords( null, null, false );

            // ...and delete them
            while( records.hasNextElement() ) {
                int id = records.nextRecordId();
                store.deleteRecord( id );
            }
            
            // always only one record
            store.addRecord( data, 0, data.length );

            // close record store
            store.closeRecordStore();

            return true;
        } catch( Exception e ) {
            // a failed step must not leave the store open
            try {
                if( null != store ) store.closeRecordStore();
            } catch( Exception ignored ) { }
            return false;
        }
    }
}
