/*
 * Checks BacCalculator's level for a fixed body and one kind of drink: the rise after the drink's
 * time, a steady burn-off, several drinks together and the body factor. Each expected level is
 * written as two terms. The first reaches 274 an hour after a drink and depends on the body. The
 * second grows by 122 per hour whatever the body.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The level model: absorption, burn-off, several drinks and the body factor. */
public class BacCalculatorTest {
    private static final long HOUR = 3600000L;
    private static final long T0 = 1800000000000L;
    private static final Drink BEER = new Drink("Beer", 330L, 4800L, 13, 1);

    /**
     * The same weight 78, height 185, age 24 and male that a factory reset restores in JobsTest.
     */
    private static BacCalculator person() {
        return new BacCalculator(78, 185, 24, true);
    }

    @Test
    public void oneDrinkIsAbsorbedOverAnHourAndBurnsOffToZero() {
        BacCalculator calc = person();
        calc.addDrink(T0, BEER);
        assertEquals(0, calc.calculateBac(T0 - 1));
        assertEquals(0, calc.calculateBac(T0));
        assertEquals(137 - 61, calc.calculateBac(T0 + HOUR / 2));
        assertEquals(274 - 122, calc.calculateBac(T0 + HOUR));
        assertEquals(274 - 244, calc.calculateBac(T0 + 2 * HOUR));
        // Three hours in, 274 - 366 is negative, so the level stops at 0.
        assertEquals(0, calc.calculateBac(T0 + 3 * HOUR));
    }

    @Test
    public void drinksAreKeptNewestFirstAndOnlyThoseBeforeTheTimeCount() {
        BacCalculator calc = person();
        calc.addDrink(T0 + HOUR, BEER);
        calc.addDrink(T0, BEER);
        assertEquals(T0 + HOUR, ((TimedDrink) calc.drinks.elementAt(0)).timestamp);
        assertEquals(T0, ((TimedDrink) calc.drinks.elementAt(1)).timestamp);

        // At its own time the later drink adds nothing, so this is the first drink's 152. An hour
        // later both drinks' 274 less 244 gives 304: burn-off runs once over the two hours, not
        // once per drink.
        assertEquals(152, calc.calculateBac(T0 + HOUR));
        // The second drink adds to what is left of the first.
        assertEquals(274 + 274 - 122 - 122, calc.calculateBac(T0 + 2 * HOUR));

        // Index 5 is past the end and is ignored, which leaves one drink.
        calc.removeDrink(0);
        calc.removeDrink(5);
        assertEquals(1, calc.drinks.size());
        calc.clearDrinks();
        assertEquals(0, calc.calculateBac(T0 + HOUR));
    }

    @Test
    public void aDrinkAfterTheLevelReachedZeroStartsFromZero() {
        BacCalculator calc = person();
        calc.addDrink(T0, BEER);
        calc.addDrink(T0 + 5 * HOUR, BEER);
        // The first drink's level reached zero hours before, and the burn-off beyond that zero
        // does not carry over to the second drink.
        assertEquals(152, calc.calculateBac(T0 + 6 * HOUR));
    }

    @Test
    public void bodyFactorFollowsSexWeightHeightAndAge() {
        BacCalculator calc = person();
        calc.addDrink(T0, BEER);
        long at = T0 + HOUR;
        assertEquals(152, calc.calculateBac(at));
        // Being female raises the first term from 274 to 337, while the 122 burn-off stays the
        // same.
        calc.setMale(false);
        assertEquals(337 - 122, calc.calculateBac(at));
        calc.setMale(true);
        calc.setWeight(100);
        assertEquals(236 - 122, calc.calculateBac(at));
        calc.setWeight(78);
        calc.setHeight(160);
        assertEquals(291 - 122, calc.calculateBac(at));
        calc.setHeight(185);
        calc.setAge(60);
        assertEquals(296 - 122, calc.calculateBac(at));
    }
}
