/*
 * Drives one emulated phone through its first start; the methods run in name order because b_
 * picks up the disclaimer that a_ waited for, and a_ times the splash from when it is first seen.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Jobs 1 and 3: a first start on the right device, the splash, and the disclaimer's keys. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_splashShowsTheVersionThenLeavesByItself() throws Exception {
        Phone.start(208, 208);
        Phone.await(SplashScreen.class);
        assertEquals("Demo Version 2.1.44", HappyHour.getVersionString());
        long shown = System.currentTimeMillis();
        Phone.await(DisclaimerScreen.class);
        assertTrue(System.currentTimeMillis() - shown > 2000);
    }

    @Test
    public void b_disclaimerScrollsAcceptsAndDeclines() throws Exception {
        DisclaimerScreen disclaimer = Phone.await(DisclaimerScreen.class);
        // The disclaimer's first item is read by reflection so its scroll position can be checked
        // after each key.
        Object panel = ((java.util.Vector) Phone.field(disclaimer, "items")).elementAt(0);
        Phone.press(Phone.RIGHT);
        assertEquals(1, Phone.field(panel, "scrollIndex"));
        Phone.press(Phone.LEFT);
        assertEquals(0, Phone.field(panel, "scrollIndex"));

        // Before acceptance nothing is stored; after the right soft key the test expects five
        // drinks and a weight of 78.
        assertTrue(AppData.isResetPending());
        assertEquals(0, AppData.getDrinks().size());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.await(MainMenu.class);
        assertEquals(5, AppData.getDrinks().size());
        assertEquals(78, AppData.getConfig().weight);

        HappyHour midlet = (HappyHour) MIDletBridge.getCurrentMIDlet();
        Phone.open(Navigator.getInstance()::showDisclaimer, DisclaimerScreen.class);
        // Declining on the reopened disclaimer must end the MIDlet, so the current MIDlet differs
        // from the one captured above.
        Phone.press(Phone.SOFT_LEFT);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
