/*
 * Round-trips AppData's record through a byte array, without a record store. It also checks that a
 * record with a different version byte is refused before any setting is applied.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The record AppData writes: version bytes, the settings, the history and the drink list. */
public class RecordFormatTest {

    private static DataInputStream read(byte[] data) {
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    @Test
    public void recordRoundTripsAndAWrongVersionIsRefused() throws IOException {
        BacCalculator config = AppData.getConfig();
        AppData.addDrink("Beer", 330L, 4800L, 13);
        AppData.addDrink("Port", 50L, 20000L, 7);
        config.setWeight(90);
        config.setMale(false);
        config.addDrink(1800000000123L, (Drink) AppData.getDrinks().elementAt(1));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AppData.writeTo(new DataOutputStream(bytes));
        byte[] record = bytes.toByteArray();
        // The record starts with three version bytes.
        assertArrayEquals(new byte[] {2, 1, 44}, java.util.Arrays.copyOf(record, 3));

        // Everything written is cleared or reset first, so the values read back can only come from
        // the record.
        AppData.getDrinks().removeAllElements();
        config.clearDrinks();
        config.setWeight(78);
        config.setMale(true);
        AppData.readFrom(read(record));
        assertEquals(90, config.weight);
        assertFalse(config.male);
        assertEquals(185, config.height);
        assertEquals(24, config.age);
        TimedDrink drunk = (TimedDrink) config.drinks.firstElement();
        assertEquals(1800000000123L, drunk.timestamp);
        assertEquals("Port", drunk.name);
        // Port's 50 and 20000 give 10000 after reading.
        assertEquals(10000L, drunk.getAlcoholAmount());
        assertEquals(7, drunk.iconId);
        assertEquals(2, drunk.id);
        assertEquals(2, AppData.getDrinks().size());
        // findDrinkIndex maps a drink id to its list index, or to -1 when no drink has that id.
        assertEquals(1, AppData.findDrinkIndex(2));
        assertEquals(-1, AppData.findDrinkIndex(3));
        AppData.addDrink("Cider", 500L, 5000L, 9);
        // A drink added after reading gets id 3, after the two ids read.
        assertEquals(3, ((Drink) AppData.getDrinks().lastElement()).id);

        // Changes only the third version byte. readFrom throws IOException and leaves the weight
        // at 78.
        record[2] = 45;
        config.setWeight(78);
        try {
            AppData.readFrom(read(record));
            fail("a wrong version was read");
        } catch (IOException expected) {
            assertEquals(78, config.weight);
        }
    }
}
