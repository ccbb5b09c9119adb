/*
 * Runs one MIDlet through pause, resume, destroy and the End command with a record store kept in
 * files, then starts it again to check what is read back. The three tests run in name order and
 * share the host, the stored record and AppData's statics. The first saves a history, the second
 * saves weight 90 and exits, and the third expects both. nextStart first resets AppData, so the
 * values the third test checks can only have come from the record.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Jobs 16, 14 and 15: the lifecycle, End, and what the next start reads back. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EndTest {
    /**
     * Host options that keep the record store in files, under the user.home that home sets.
     */
    private static final String[] FILES = {"--rms", "file"};

    private static byte[] storedRecord() throws Exception {
        RecordStore store = RecordStore.openRecordStore("storage", true);
        // Each save leaves exactly one record, after the destroy and after the End.
        assertEquals(1, store.getNumRecords());
        byte[] data = store.enumerateRecords(null, null, false).nextRecord();
        store.closeRecordStore();
        return data;
    }

    /** The record store is kept in files, in a home of its own, so that it outlives the MIDlet. */
    @BeforeClass
    public static void home() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("happyhour").toString());
    }

    /** AppData's statics as a new process has them, then the host starts HappyHour again. */
    private static void nextStart(Runnable start) throws Exception {
        // resetPending is private and static, so reflection clears it as a new process would have
        // it.
        Field pending = AppData.class.getDeclaredField("resetPending");
        pending.setAccessible(true);
        pending.set(null, false);
        AppData.getDrinks().removeAllElements();
        AppData.getConfig().clearDrinks();
        AppData.getConfig().setWeight(78);
        Phone.open(start, SplashScreen.class);
    }

    @Test
    public void a_pauseHidesStartShowsAndDestroySaves() throws Exception {
        MainMenu home = Phone.startHome(FILES);
        HappyHour midlet = (HappyHour) MIDletBridge.getCurrentMIDlet();
        TimelineScreen timeline = (TimelineScreen) Phone.field(home, "body");
        // The BAC timeline's timer runs only while the MIDlet is active.
        assertNotNull(Phone.field(timeline, "timer"));
        midlet.pauseApp();
        assertNull(Phone.field(timeline, "timer"));
        midlet.startApp();
        assertNotNull(Phone.field(timeline, "timer"));
        assertSame(home, Phone.current());

        // Element 1 of the default drink list is the Red wine checked after loading.
        AppData.getConfig().addDrink(DateUtils.now(), (Drink) AppData.getDrinks().elementAt(1));
        midlet.destroyApp(true);
        assertNull(Phone.field(timeline, "timer"));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(storedRecord()));
        // Skips the three version bytes that AppData.writeTo puts before the settings.
        in.skipBytes(3);
        BacCalculator saved = new BacCalculator();
        saved.load(in);
        assertEquals("Red wine", ((Drink) saved.drinks.firstElement()).name);
    }

    @Test
    public void b_endAsksThenSavesAndExits() throws Exception {
        HappyHour midlet = (HappyHour) MIDletBridge.getCurrentMIDlet();
        AppData.getConfig().setWeight(90);
        // On the End confirmation, soft-left goes back to the BAC screen. Soft-right saves and
        // exits, after which the current MIDlet is a different one.
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(ConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(MainMenu.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(ConfirmScreen.class);
        Phone.press(Phone.SOFT_RIGHT);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(storedRecord()));
        assertEquals(2, in.readByte());
        in.skipBytes(2);
        BacCalculator saved = new BacCalculator();
        saved.load(in);
        assertEquals(90, saved.weight);
    }

    @Test
    public void c_nextStartReadsTheRecordBackAnUnreadableOneGivesDefaults() throws Exception {
        // A new headless host on the same files, as on a real next start.
        nextStart(() -> Phone.start(208, 208, FILES));
        assertFalse(AppData.isResetPending());
        assertEquals(90, AppData.getConfig().weight);
        assertEquals("Red wine", ((Drink) AppData.getConfig().drinks.firstElement()).name);
        assertEquals(5, AppData.getDrinks().size());

        RecordStore store = RecordStore.openRecordStore("storage", true);
        // Overwrites the record with 43 as its third version byte instead of the 44 that AppData
        // writes, so the start sets resetPending.
        store.setRecord(store.enumerateRecords(null, null, false).nextRecordId(), new byte[] {2, 1, 43}, 0, 3);
        store.closeRecordStore();
        nextStart(Navigator.getInstance()::start);
        assertTrue(AppData.isResetPending());
        // With a reset pending, accepting the disclaimer empties the history, and the drink list,
        // emptied by nextStart, comes back with five drinks.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.await(DisclaimerScreen.class), Phone.SOFT_RIGHT);
        Phone.await(MainMenu.class);
        assertEquals(78, AppData.getConfig().weight);
        assertEquals(0, AppData.getConfig().drinks.size());
        assertEquals(5, AppData.getDrinks().size());
    }
}
