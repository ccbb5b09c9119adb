import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class NumberFormat {

    /**
     * Strips only trailing copies of c, e.g. "1.500" with '0' gives "1.5"; text made only of c
     * gives "".
     */
    public static final String trimTrailing( String text, char c ) {
        // Find length without trailing characters c
        int index = text.length();

        // Look at all characters from end to start
        while( ( index > 0 ) && ( c == text.charAt( index - 1 ) ) ) {
            --index;
        }

        // Construct substring without the trailing characters
        return text.substring( 0, index );
    }


    /**
     * A maxPixels of 0 means no limit. Otherwise characters are dropped one at a time until the
     * rest plus ".." fits.
     */
    public static final String ellipsize( String text, Graphics g, int maxPixels ) {
        // get font information
        Font f = g.getFont();

        String shortened = text;

        // don't do anything if there's no pixel limit
        if( 0 == maxPixels ) {
            return shortened;
        }

        // get the pixels required to show the string
        int size = f.substringWidth( shortened, 0, shortened.length() );

        // is the string too long to fit into the allowed width?
        if( size > maxPixels ) {
            // yes -> shorten and replace remaining characters with two-dot
            do {
                shortened = shortened.substring( 0, shortened.length() - 1 );
                size = f.substringWidth( shortened + "..", 0, shortened.length() + 2 ); //$NON-NLS-1$
            } while( size > maxPixels );

            // append signal suffix
            shortened += ( ".." ); //$NON-NLS-1$
        }

        return shortened;
    }


    /**
     * Example: i 12345 with digits 3 gives "12.345"; visibleDigits 2 cuts it to "12.34" without
     * rounding. With trimZeros, 12000 becomes "12". visibleDigits must not exceed digits.
     */
    public static final String formatDecimal( long i, int digits, int visibleDigits, boolean trimZeros ) {
        // get base for decimal shift
        long base = powerOfTen( digits );

        // integer part
        String j = Long.toString( i / base );

        // prepare empty/whole decimal
        String decimal;

        // get visible decimals or whole number?
        if( 0 == visibleDigits ) {
            // no decimals
            decimal = j;
        }
        else {
            // left padded decimal string (e.g. "0001")
            String dec = Long.toString( i % base );

            // left pad with zeros
            while( dec.length() < digits )
                dec = '0' + dec;

            // take all that are allowed
            dec = dec.substring( 0, visibleDigits );

            // prepend decimal separator
            decimal = ( j + '.' + dec );
        }

        // trim zero digits?
        if( trimZeros ) {
            // trim zeros and decimal separator
            decimal = trimTrailing( trimTrailing( decimal, '0' ), '.' );
        }

        return decimal;
    }

    /**
     * Shift decimal separator to the right (10 to the power of digits)
     * 
     * @param digits
     * @return 10^digits
     */
    private static long powerOfTen( int digits ) {
        // Digits of 0 or less give 1; above 18 the result overflows long.
        long base = 1;

        for( ; digits > 0; --digits ) {
            base *= 10;
        }
        return base;
    }
}
