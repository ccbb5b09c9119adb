/*
 * Checks the text helpers the screens use with fixed inputs; only the ellipsis test needs a
 * device, started headless at 208x208 so a Graphics and its font exist.
 */
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.Headless;

/** The texts the screens show: decimals, cut names, dates and drink volumes. */
public class TextFormatTest {

    /**
     * Builds a local-time Date; months are zero-based like the Calendar constants, and
     * milliseconds stay as the current time had them, which second-level checks ignore.
     */
    private static Date at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        return c.getTime();
    }

    @Test
    public void formatDecimalCutsAndTrims() {
        // The second argument is the count of implied decimals, so 12345 is 12.345 and two kept
        // digits give 12.34 by cutting, not rounding; 250 with four is 0.025, cut to 0.02.
        assertEquals("12.34", NumberFormat.formatDecimal(12345L, 3, 2, false));
        assertEquals("12", NumberFormat.formatDecimal(12345L, 3, 0, false));
        assertEquals("0.02", NumberFormat.formatDecimal(250L, 4, 2, false));
        // With the last flag set, trailing zeros and a bare point go: 12.00 becomes 12, while 1.05
        // keeps its inner zero.
        assertEquals("12", NumberFormat.formatDecimal(12000L, 3, 2, true));
        assertEquals("1.05", NumberFormat.formatDecimal(1050L, 3, 2, true));
        assertEquals("1.5", NumberFormat.trimTrailing("1.500", '0'));
        assertEquals("", NumberFormat.trimTrailing("000", '0'));
    }

    @Test
    public void ellipsizeCutsToTheWidth() {
        Headless.main(new String[] {"--resizableDevice", "208", "208"});
        Graphics g = Image.createImage(1, 1).getGraphics();
        String name = "Sangria with lemon";
        int full = g.getFont().stringWidth(name);
        assertEquals(name, NumberFormat.ellipsize(name, g, 0));
        assertEquals(name, NumberFormat.ellipsize(name, g, full));
        String cut = NumberFormat.ellipsize(name, g, full / 2);
        assertTrue(cut.endsWith(".."));
        assertTrue(g.getFont().stringWidth(cut) <= full / 2);
        // One more character before the dots must overflow, so the cut keeps as much of the name
        // as fits.
        String longer = name.substring(0, cut.length() - 1) + "..";
        assertTrue(g.getFont().stringWidth(longer) > full / 2);
    }

    @Test
    public void dateFieldsAndRelativeDays() {
        Date d = at(2026, Calendar.MARCH, 5, 13, 8, 9);
        assertEquals("2026-03-05 13:08:09", DateUtils.format(d, "%Y-%m-%d %H:%M:%S"));
        // Day and month names come out in German while %p stays PM, and %% gives one percent sign.
        assertEquals("26 01 PM Do Donnerstag M\u00E4r M\u00E4rz 05 %", DateUtils.format(d, "%y %I %p %a %A %b %B %w %%"));
        // An unknown directive prints <err>, and %j prints <NOTIMPL>.
        assertEquals("<err> <NOTIMPL>", DateUtils.format(d, "%q %j"));

        // Only the calendar day decides: Feb 28 at 1:00 is Yesterday and Mar 2 at 23:00 is
        // Tomorrow, while two days back falls through to the plain date.
        Date today = at(2026, Calendar.MARCH, 1, 0, 30, 0);
        assertEquals("Today", DateUtils.formatRelativeDay(today, at(2026, Calendar.MARCH, 1, 23, 0, 0)));
        assertEquals("Yesterday", DateUtils.formatRelativeDay(today, at(2026, Calendar.FEBRUARY, 28, 1, 0, 0)));
        assertEquals("Tomorrow", DateUtils.formatRelativeDay(today, at(2026, Calendar.MARCH, 2, 23, 0, 0)));
        assertEquals("2026-02-27", DateUtils.formatRelativeDay(today, at(2026, Calendar.FEBRUARY, 27, 12, 0, 0)));
    }

    @Test
    public void volumesReadInLitresCentilitresOrPints() {
        // From 330 giving 0.33 l, volumes are millilitres; 40 reads as centilitres, and 570 and
        // 280 as one and half a pint.
        assertEquals("0.33 l", new Drink("Beer", 330L, 4800L, 0, 0).describeVolume());
        assertEquals("0.1 l", new Drink("Wine", 100L, 12500L, 0, 0).describeVolume());
        assertEquals("10 l", new Drink("Sangria", 10000L, 6000L, 0, 0).describeVolume());
        assertEquals("4 cl", new Drink("Whiskey", 40L, 40000L, 0, 0).describeVolume());
        assertEquals("1 Pint", new Drink("Ale", 570L, 4000L, 0, 0).describeVolume());
        assertEquals("1/2 Pint", new Drink("Lager", 280L, 4800L, 0, 0).describeVolume());
    }
}
