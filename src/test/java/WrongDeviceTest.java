/*
 * A 176x220 screen gets only the wrong-device form with no navigator screen set, and the form's
 * Exit command must end the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 2: on another screen size the MIDlet shows the wrong-device form; Exit ends it. */
public class WrongDeviceTest {

    @Test
    public void otherScreenSizeShowsWrongDeviceAndExitEnds() throws Exception {
        Phone.start(176, 220);
        Form form = Phone.await(Form.class);
        assertEquals("Wrong Device!\n", ((StringItem) form.get(0)).getText());
        assertNull(Phone.field(Navigator.getInstance(), "screen"));

        HappyHour midlet = (HappyHour) MIDletBridge.getCurrentMIDlet();
        ((CommandListener) form).commandAction(CommonCommands.exitCommand, form);
        // The MIDlet may end later, so the test polls up to 100 times at 50 ms, about five
        // seconds, for the current MIDlet to change.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
