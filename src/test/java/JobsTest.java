/*
 * Drives one MIDlet, started once for the class, through each menu job by key presses only.
 * Results are read from AppData and, by reflection, from screen fields. Tests that count history
 * or drinks first call AppData.resetAll or set the values they check. Phone.menu(n) opens the
 * pop-up and presses down n times. The menu opens on its newest entry, CommandMenu stacks entries
 * upwards with index 0 lowest, and down lowers the index, so menu(n) picks the n-th entry from the
 * top.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 4 to 13, each from the BAC screen (or the bar) of one running MIDlet, driven by its keys.
 * Menu of the BAC screen, top down: To The Bar, History, Settings, Factory Reset, Help, About.
 */
public class JobsTest {

    @BeforeClass
    public static void startApp() throws Exception {
        Phone.startHome();
    }

    /**
     * Shows the BAC screen through Navigator and waits for it, whatever screen an earlier test
     * left.
     */
    private static MainMenu home() throws Exception {
        return Phone.open(Navigator.getInstance()::showMainMenu, MainMenu.class);
    }

    private static Drink drink(int index) {
        return (Drink) AppData.getDrinks().elementAt(index);
    }

    private static Vector history() {
        return AppData.getConfig().drinks;
    }

    private static String label(ItemScreen screen, String button) throws Exception {
        return ((CommandButton) Phone.field(screen, button)).getLabel();
    }

    @Test
    public void bacScreenShowsTheLevelAndMovesAndZoomsTheWindow() throws Exception {
        AppData.resetAll();
        AppData.getConfig().addDrink(DateUtils.now() - 3600000L, drink(0));
        MainMenu home = home();
        // One drink an hour ago reads 0.02. With compactTitle off, a space comes before the
        // percent sign.
        assertEquals("   HappyHour 0.02 %", Phone.field(home, "title"));

        TimelineScreen timeline = (TimelineScreen) Phone.field(home, "body");
        assertNotNull(Phone.field(timeline, "timer"));
        long start = (Long) Phone.field(timeline, "windowStart");
        assertEquals(6 * 3600000L, (Long) Phone.field(timeline, "windowEnd") - start);
        // Left and right pan the six-hour window by two hours per press.
        Phone.press(Phone.LEFT);
        assertEquals(start - 2 * 3600000L, Phone.field(timeline, "windowStart"));
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        assertEquals(start + 2 * 3600000L, Phone.field(timeline, "windowStart"));

        // Up resets position to 0 and widens the window to 18 hours. After one more up and two
        // downs it is 90 minutes.
        Phone.press(Phone.UP);
        assertEquals(0L, timeline.position);
        assertEquals(18 * 3600000L, (Long) Phone.field(timeline, "windowEnd") - (Long) Phone.field(timeline, "windowStart"));
        Phone.press(Phone.UP, Phone.DOWN, Phone.DOWN);
        assertEquals(90 * 60000L, (Long) Phone.field(timeline, "windowEnd") - (Long) Phone.field(timeline, "windowStart"));
    }

    @Test
    public void menuOpensMovesFiresAndCloses() throws Exception {
        MainMenu home = home();
        assertEquals("End", label(home, "leftButton"));
        assertEquals("Menu", label(home, "rightButton"));
        Phone.press(Phone.SOFT_RIGHT);
        CommandMenu menu = (CommandMenu) Phone.field(home, "commandMenu");
        assertNotNull(menu);
        // Index 5 of six entries is the newest one, To The Bar at the top, and it is selected on
        // opening.
        assertEquals(5, Phone.field(menu, "selectedIndex"));
        Phone.press(Phone.DOWN);
        assertEquals(4, Phone.field(menu, "selectedIndex"));
        // Up from 4 reaches 5 and then wraps as (5 + 1) % 6 = 0, the lowest entry.
        Phone.press(Phone.UP, Phone.UP);
        assertEquals(0, Phone.field(menu, "selectedIndex"));
        // Soft-left closes the pop-up without leaving the BAC screen.
        Phone.press(Phone.SOFT_LEFT);
        assertNull(Phone.field(home, "commandMenu"));
        assertSame(home, Phone.current());

        Phone.menu(1);
        Phone.await(HistoryForm.class);
    }

    @Test
    public void toTheBarWaitsForTheCountdownThenPicksDrinks() throws Exception {
        home();
        Phone.menu(0);
        DemoCountdownForm wait = Phone.await(DemoCountdownForm.class);
        long shown = System.currentTimeMillis();
        assertEquals("Wait", label(wait, "leftButton"));
        // The right button shows the countdown, and pressing it before the count ends keeps the
        // form.
        assertEquals("5", label(wait, "rightButton"));
        Phone.press(Phone.SOFT_RIGHT);
        assertSame(wait, Phone.current());

        // Waits at most eight seconds for the countdown to finish, and it must have taken at least
        // four.
        while (!"Next".equals(label(wait, "leftButton")) && System.currentTimeMillis() - shown < 8000) {
            Thread.sleep(50);
        }
        assertTrue(System.currentTimeMillis() - shown >= 4000);
        assertEquals("Next", label(wait, "rightButton"));
        Phone.press(Phone.SOFT_RIGHT);

        HappyHourScreen bar = Phone.await(HappyHourScreen.class);
        int first = bar.slider.getValue();
        Phone.press(Phone.RIGHT);
        assertEquals(first + 1, bar.slider.getValue());
        // Each slider position labels a drink from AppData's list by its name and describeVolume.
        assertEquals(drink(first + 1).name + " " + drink(first + 1).describeVolume(), bar.labels[bar.slider.getValue()]);
        Phone.press(Phone.LEFT);
        assertEquals(first, bar.slider.getValue());
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(MainMenu.class);
    }

    @Test
    public void drinkRecordsTheDrinkAtTheCurrentTime() throws Exception {
        AppData.resetAll();
        Phone.open(Navigator.getInstance()::showCurrentDrink, HappyHourScreen.class);
        // Two presses right select Whiskey, at index 2 of the reset list.
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        Phone.menu(0);
        DrinkScreen screen = Phone.await(DrinkScreen.class);
        assertEquals("Whiskey 4 cl", Phone.field(screen, "title"));
        long before = DateUtils.now();
        // Soft-right records the drink at the current time and returns to the BAC screen.
        Phone.press(Phone.SOFT_RIGHT);

        Phone.await(MainMenu.class);
        assertEquals(1, history().size());
        TimedDrink drunk = (TimedDrink) history().firstElement();
        assertEquals("Whiskey", drunk.name);
        assertTrue(drunk.timestamp >= before && drunk.timestamp <= DateUtils.now());
        // An hour later the new drink keeps the level above zero.
        assertTrue(AppData.getConfig().calculateBac(DateUtils.now() + 3600000L) > 0);

        // Back returns to the bar at the last drink drunk.
        Phone.open(Navigator.getInstance()::showCurrentDrink, HappyHourScreen.class);
        Phone.menu(0);
        Phone.await(DrinkScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals(2, Phone.await(HappyHourScreen.class).slider.getValue());
        assertEquals(1, history().size());

        // The end of the animation records it too.
        Phone.menu(0);
        // With no key pressed, the drink screen's animation ends on its own and records a second
        // drink.
        Phone.await(DrinkScreen.class);
        Phone.await(MainMenu.class);
        assertEquals(2, history().size());
    }

    @Test
    public void editNewAndDeleteDrinkShowTheDemoNotice() throws Exception {
        Phone.open(Navigator.getInstance()::showCurrentDrink, HappyHourScreen.class);
        Phone.press(Phone.RIGHT);
        int index = ((HappyHourScreen) Phone.current()).slider.getValue();
        // Entries 1 to 3 each show a demo notice. Entry 2 is left with Back and the others with
        // Next, and each returns to the bar at the same drink.
        for (int entry = 1; entry <= 3; entry++) {
            Phone.menu(entry);
            DemoCountdownForm notice = Phone.await(DemoCountdownForm.class);
            assertEquals("Back", label(notice, "leftButton"));
            assertEquals("Next", label(notice, "rightButton"));
            Phone.press(entry == 2 ? Phone.SOFT_LEFT : Phone.SOFT_RIGHT);
            assertEquals(index, Phone.await(HappyHourScreen.class).slider.getValue());
        }
        // The drink list still has five drinks, so none of the three entries changed it.
        assertEquals(5, AppData.getDrinks().size());
    }

    @Test
    public void historyShowsADayAndDeletesDrinks() throws Exception {
        AppData.resetAll();
        long now = DateUtils.now();
        // History is newest first, so the ids are 0 for the drink at now, 1 for the one a second
        // earlier and 2 for yesterday's.
        AppData.getConfig().addDrink(now - 86400000L, drink(2));
        AppData.getConfig().addDrink(now - 1000L, drink(0));
        AppData.getConfig().addDrink(now, drink(1));
        home();
        Phone.menu(1);
        HistoryForm form = Phone.await(HistoryForm.class);
        DayDrinkList list = (DayDrinkList) Phone.field(form, "list");
        assertEquals(0, list.getSelectedId());
        Phone.press(Phone.DOWN);
        assertEquals(1, list.getSelectedId());
        // Down stops at the last of today's two rows.
        Phone.press(Phone.DOWN);
        assertEquals(1, list.getSelectedId());
        Phone.press(Phone.LEFT);
        assertEquals(2, list.getSelectedId());
        // Yesterday holds only id 2. The day before has no drinks, so nothing is selected.
        Phone.press(Phone.LEFT);
        assertEquals(-1, list.getSelectedId());
        // Back on today the selection starts at the top again, so one press down selects id 1.
        Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.DOWN);
        assertEquals(1, list.getSelectedId());

        // Menu, top down: Next, Edit Drink Time, Delete, Delete All.
        Phone.menu(1);
        Phone.await(DemoCountdownForm.class);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.await(HistoryForm.class);
        Phone.press(Phone.DOWN);
        Phone.menu(2);
        Phone.await(ConfirmScreen.class);
        // On this confirmation soft-right keeps the drink and soft-left deletes it.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.await(HistoryForm.class);
        assertEquals(3, history().size());
        Phone.press(Phone.DOWN);
        Phone.menu(2);
        Phone.await(ConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(HistoryForm.class);
        assertEquals(2, history().size());
        // The drink a second old, id 1, was the one deleted.
        assertEquals("Red wine", ((Drink) history().elementAt(0)).name);
        assertEquals("Whiskey", ((Drink) history().elementAt(1)).name);

        Phone.menu(3);
        Phone.await(ConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        form = Phone.await(HistoryForm.class);
        assertEquals(0, history().size());
        // An empty day selects nothing.
        assertEquals(-1, ((DayDrinkList) Phone.field(form, "list")).getSelectedId());

        // Scrolled down to the sixth row of a day, another day starts at its top row.
        for (int i = 0; i < 6; i++) {
            AppData.getConfig().addDrink(now, drink(0));
        }
        list = (DayDrinkList) Phone.field(Phone.open(Navigator.getInstance()::showHistory, HistoryForm.class), "list");
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.RIGHT);
        assertEquals(0, Phone.field(list, "scrollOffset"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(MainMenu.class);
    }

    @Test
    public void settingsStoreAllFourOnTheLastPage() throws Exception {
        AppData.resetAll();
        BacCalculator config = AppData.getConfig();
        config.addDrink(DateUtils.now() - 3600000L, drink(0));
        long level = config.calculateBac(DateUtils.now());

        home();
        Phone.menu(2);
        Phone.await(SettingsForm.class);
        // Leaving from the first page with soft-left stores nothing, even after a key press on it.
        Phone.press(Phone.LEFT, Phone.SOFT_LEFT);
        Phone.await(MainMenu.class);
        assertTrue(config.male);

        Phone.menu(2);
        SettingsForm form = Phone.await(SettingsForm.class);
        Phone.press(Phone.LEFT, Phone.SOFT_RIGHT);
        for (int i = 0; i < 25; i++) {
            Phone.press(Phone.RIGHT);
        }
        // pages holds one selector per page, so the value is read from the selector before
        // anything is stored.
        assertEquals(230, ((ValueSelector) ((Object[]) Phone.field(form, "pages"))[1]).getValue());
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.SOFT_RIGHT);
        Phone.press(Phone.LEFT, Phone.SOFT_RIGHT);
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        // Still unchanged one step before the end: the values are stored only by the last page's
        // soft-right.
        assertEquals(185, config.height);
        Phone.press(Phone.SOFT_RIGHT);

        Phone.await(MainMenu.class);
        assertFalse(config.male);
        assertEquals(215, config.height);
        assertEquals(23, config.age);
        assertEquals(80, config.weight);
        // The new body values change the level of the same drink history.
        assertNotEquals(level, config.calculateBac(DateUtils.now()));
    }

    @Test
    public void factoryResetRestoresTheDefaults() throws Exception {
        BacCalculator config = AppData.getConfig();
        config.setWeight(100);
        config.addDrink(DateUtils.now(), drink(0));
        AppData.getDrinks().removeElementAt(4);
        home();
        Phone.menu(3);
        Phone.await(ConfirmScreen.class);
        // On this confirmation soft-right cancels and soft-left resets.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.await(MainMenu.class);
        assertEquals(100, config.weight);

        Phone.menu(3);
        Phone.await(ConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.await(SplashScreen.class);
        Phone.await(DisclaimerScreen.class);
        // The defaults are not restored until the disclaimer is accepted.
        assertEquals(100, config.weight);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.await(MainMenu.class);
        assertEquals(78, config.weight);
        assertEquals(185, config.height);
        assertEquals(24, config.age);
        assertTrue(config.male);
        assertEquals(0, history().size());
        // The drink list is refilled to five, which brings back the removed Sangria.
        assertEquals(5, AppData.getDrinks().size());
        assertEquals("Sangria :-)", drink(4).name);
    }

    @Test
    public void helpScrollsAndAnyCommandReturns() throws Exception {
        home();
        // Loops over the two soft keys, -7 then -6, so both are checked.
        for (int key = Phone.SOFT_RIGHT; key <= Phone.SOFT_LEFT; key++) {
            Phone.menu(4);
            HelpScreen help = Phone.await(HelpScreen.class);
            Object panel = ((Vector) Phone.field(help, "items")).elementAt(0);
            Phone.press(Phone.RIGHT, Phone.RIGHT);
            // Each press right scrolls the help panel one step.
            assertEquals(2, Phone.field(panel, "scrollIndex"));
            Phone.press(key);
            Phone.await(MainMenu.class);
        }
    }

    @Test
    public void aboutShowsTheInfoAndAnyCommandReturns() throws Exception {
        home();
        for (int key = Phone.SOFT_RIGHT; key <= Phone.SOFT_LEFT; key++) {
            Phone.menu(5);
            InfoScreen info = Phone.await(InfoScreen.class);
            // About shows an overlay image, and either soft key returns to the BAC screen.
            assertNotNull(info.overlayImage);
            Phone.press(key);
            Phone.await(MainMenu.class);
        }
    }
}
