import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

/**
 * Process-wide state: the calculator config and the drink list live in statics shared by every
 * screen.
 */
public final class AppData {

    private static BacCalculator config;
    private static Vector drinks;
    /**
     * Last id handed out; insertDrink pre-increments, so from a fresh start the first drink gets
     * 1.
     */
    private static int nextId;
    private static boolean resetPending;

    static {
        // Configuration
        config = new BacCalculator(78, 185, 24, true);

        // Drinks
        drinks = new Vector();
        nextId = 0;

        // No reset pending
        resetPending = false;
    }

    public AppData() {
    }

    public static final BacCalculator getConfig() {
        return config;
    }

    public static final void addDrink( String name, long volInMicroliters, long prcInMicroPercent, int gfxId ) {
        insertDrink( name, volInMicroliters, prcInMicroPercent, gfxId, drinks.size() );
    }

    /**
     * Position must lie between 0 and the current size, or insertElementAt throws.
     */
    public static final void insertDrink( String name, long volInMicroliters, long prcInMicroPercent, int gfxId, int position ) {
        Drink drink = new Drink( name, volInMicroliters, prcInMicroPercent, gfxId, ++nextId );

        // Insert drink at position
        drinks.insertElementAt( drink, position );
    }

    /**
     * Returns the first match by linear search, or -1.
     */
    public static final int findDrinkIndex( int id ) {
        int n = drinks.size();

        // Check all elements for the id
        for( int i = 0; i < n; ++i ) {
            // Look for the element with that id
            if( id == ((Drink) drinks.elementAt( i )).id ) {
                return i;
            }
        }

        // No such drink
        return -1;
    }

    public static final Vector getDrinks() {
        return drinks;
    }

    public static final boolean isResetPending() {
        return resetPending;
    }

    public static final void markReset() {
        resetPending = true;
    }

    private static void resetConfig() {
        // Throw away current settings
        config.clearDrinks();

        // Default parameters
        config.setWeight( 78 );
        config.setHeight( 185 );
        config.setAge( 24 );
        config.setMale( true );
    }

    /**
     * The list is refilled with defaults right away; nextId is not reset, so their ids continue
     * from the last one.
     */
    private static void clearDrinks() {
        // Delete all current drinks
        drinks.removeAllElements();

        // Add free drinks so that application isn't bare
        DefaultDrinks.addDefaultDrinks();
    }

    /**
     * Must mirror writeTo field for field. A wrong version byte throws before anything is loaded;
     * drinks are appended to the list already present.
     */
    public static final void readFrom( DataInput dis ) throws IOException {
        // Read and check version #
        if( 2 != dis.readByte() ) {
            throw new IOException();
        }

        if( 1 != dis.readByte() ) {
            throw new IOException();
        }

        if( 44 != dis.readByte() ) {
            throw new IOException();
        }

        // Load configuration
        config.load( dis );

        // Load count of drinks
        int n = dis.readInt();

        for( int i = 0; i < n; ++i ) {
            Drink drink = new Drink();
            drink.readFrom( dis );
            drinks.addElement( drink );
        }

        nextId = dis.readInt();
    }

    /**
     * Layout: bytes 2, 1, 44, then the config, an int count, each drink, and nextId.
     */
    public static final void writeTo( DataOutput dos ) throws IOException {
        // Write version information: 2.1.44
        dos.writeByte( 2 );
        dos.writeByte( 1 );
        dos.writeByte( 44 );

        // Save basic configuration information
        config.save( dos );

        // Save drinks
        int n = drinks.size();

        // - Write amount for easy reading
        dos.writeInt( n );

        // Write all drinks
        for( int i = 0; i < n; ++i ) {
            // Get a single drink
            Drink drink = (Drink) drinks.elementAt( i );

            // Write drink
            drink.writeTo( dos );
        }

        // Write next id
        dos.writeInt( nextId );
    }

    public static final void resetAll() {
        // configuration and drinks
        resetConfig();
        clearDrinks();
    }
}
