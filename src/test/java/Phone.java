import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless host and drives it by its keys.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    private Phone() {
    }

    /** Starts HappyHour on a device of this size, as the host does, with the suite's attributes. */
    static void start(int width, int height, String... hostOptions) {
        List<String> args = new ArrayList<>(Arrays.asList(hostOptions));
        args.addAll(Arrays.asList("--resizableDevice", "" + width, "" + height,
            "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "--appclassloader", "system", "HappyHour"));
        Headless.main(args.toArray(new String[0]));
    }

    /** Starts on 208 x 208 and accepts the disclaimer: the BAC screen is shown. */
    static MainMenu startHome(String... hostOptions) throws Exception {
        start(208, 208, hostOptions);
        press(await(SplashScreen.class), FIRE);
        press(await(DisclaimerScreen.class), SOFT_RIGHT);
        return await(MainMenu.class);
    }

    static Displayable current() {
        return HappyHour.getDisplay() == null ? null : HappyHour.getDisplay().getCurrent();
    }

    /** Waits up to ten seconds for a screen of this type to be shown. */
    static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200 && !(type.isInstance(current()) && current().isShown()); i++) {
            Thread.sleep(50);
        }
        assertTrue("expected " + type.getName() + " but was " + current(), type.isInstance(current()));
        return type.cast(current());
    }

    /** Runs a step of the program that changes the screen, and waits for the new one. */
    static <T> T open(Runnable step, Class<T> type) throws InterruptedException {
        Displayable before = current();
        step.run();
        for (int i = 0; i < 200 && current() == before; i++) {
            Thread.sleep(50);
        }
        return await(type);
    }

    /** Lets the screen paint what is pending, then presses and releases a key on it, as the host does. */
    static void press(Displayable screen, int key) {
        ItemScreen s = (ItemScreen) screen;
        s.serviceRepaints();
        s.keyPressed(key);
        s.keyReleased(key);
    }

    static void press(int... keys) {
        for (int key : keys) {
            press(current(), key);
        }
    }

    /** Opens the pop-up menu, steps down to an entry and picks it. */
    static void menu(int downs) {
        press(SOFT_RIGHT);
        for (int i = 0; i < downs; i++) {
            press(DOWN);
        }
        press(SOFT_RIGHT);
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
