import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

/**
 * Represents a drinker and his alcohol history.
 */
public final class BacCalculator {

	public int weight;
	public int height;
	public int age;
	public boolean male;
	public Vector drinks = new Vector();
	private long cachedRate = -1;
	private boolean rateStale = true;

	public BacCalculator() {
	}

	public BacCalculator(final int weight,
		final int height,
		final int age,
		final boolean isMale) {

		this.weight = weight;
		this.height = height;
		this.age = age;
		this.male = isMale;
	}

	/**
	 * Calculates blood alcohol concentration
	 *
	 * @param time the current time (millis)
	 * @return the blood alcohol concentration
	 */
	public synchronized long calculateBac(final long time) {

		long bac = 0;
		long spikeTime = 0;
		long previousDrinkTime = 0;

		// go in reverse order
		TimedDrink td;
		long B, t, LB;
		// The loop stops at the first drink later than the queried time.
		for (int i = drinks.size(); i > 0; i--) {

			td = (TimedDrink) drinks.elementAt(i - 1);
			t = td.timestamp;

			// break at the first drink after the current time
			if (time < t) {
				break;
			}

			B = drinkBacAt(td, time);

			// amount burnt off since the previous drink
			LB = 0;
			// Burn-off is 34 units per million milliseconds. For example, one hour (3,600,000 ms)
			// burns 122.
			if (previousDrinkTime > 0 && t < spikeTime)
				LB = (t - previousDrinkTime) * 34 / (1000 * 1000);

			// A drink after the previous level reached zero starts again from zero.
			if (t > spikeTime)
				bac = 0;

			if ( (bac = (bac + B - LB) ) > 0) {
				// This is the time the current level burns off completely. For example, 122 units
				// gives t + 3,588,235 ms.
				spikeTime = t + (bac * 1000 * 1000 / 34);
			}
			else
				bac = 0;

			previousDrinkTime = t;
		}

		LB = 0;
		if ( previousDrinkTime > 0)
			LB = (time - previousDrinkTime) * 34 / (1000 * 1000);

		// The burn-off from the latest counted drink until the queried time is subtracted, with
		// the result floored at 0.
		if ( (bac = (bac - LB) ) <= 0)
			bac = 0;

		return bac;
	}

	/**
	 * Returns the alcohol level imparted by this drink at a particular time
	 *
	 * @return the corresponding BAC level
	 */
	private long drinkBacAt(final TimedDrink d, final long time) {

		long r = computeRate();
		long A = absorbedAlcohol(d, time);
		// weight must be non-zero here and in computeRate, or the division throws.
		return (A * 1055L) / (weight * r);
	}

	/**
	 * Returns the body factor, recomputed when marked stale
	 */
	private long computeRate() {

		// regenerate rate when its cache has been marked as stale
		if (true == rateStale) {
			long r;
			if (male) {
				r = 2447 - 95 * age + 107 * height + 336 * weight;
			} else {
				r = 203 - 70 * age + 107 * height + 247 * weight;
			}
			cachedRate = (r * 1055L) / (800 * weight);
			rateStale = false;
		}
		return cachedRate;
	}

	/**
	 * Returns the quantity of alcohol absorbed by this drink at a particular time
	 *
	 * @param d the drink
	 * @param time the time at which to query
	 * @return a number representing the quantity of absorbed alcohol
	 */
	private long absorbedAlcohol(final TimedDrink d, final long time) {

		long QA = d.getAlcoholAmount();

		long delta = time - d.timestamp; // time delta in milliseconds

		// Absorption is linear over the first hour. For example, 30 minutes gives half of QA.
		if (delta >= (60 * 60 * 1000)) {
			return QA; // return the full amount
		} else {
			return (delta * QA) / (1 * 60 * 60 * 1000);
		}
	}

	/**
	 * Adds a drink to the history
	 *
	 * @param timestamp the drinking time
	 * @param drink the drink
	 */
	final public void addDrink(final long timestamp, final Drink drink) {
		// add ordered by timestamp descending in order
		int size = drinks.size();
		// A new drink goes before the first older one, and equal timestamps go after existing
		// entries.
		for (int i = 0; i < size; ++i) {
			TimedDrink td = (TimedDrink) drinks.elementAt(i);
			if (timestamp > td.timestamp) {
				drinks.insertElementAt(new TimedDrink(timestamp, drink), i);
				return;
			}
		}
		drinks.addElement(new TimedDrink(timestamp, drink));
	}

	final public void removeDrink(final int index) {

		// Out-of-range indexes are ignored.
		if ( (index < 0) || index > drinks.size() - 1)
			return;

		drinks.removeElementAt(index);
	}

	/**
	 * Clears the history
	 */
	final public void clearDrinks() {
		drinks.removeAllElements();
	}

	final public void setAge(final int age) {
		this.age = age;
		this.rateStale = true;
	}

	final public void setHeight(final int height) {
		this.height = height;
		this.rateStale = true;
	}

	final public void setMale(final boolean male) {
		this.male = male;
		this.rateStale = true;
	}

	final public void setWeight(final int weight) {
		this.weight = weight;
		this.rateStale = true;
	}

	/**
	 * The field order must match save(): weight, height, age, sex, count, then the drinks.
	 */
	final public void load(final DataInput input) throws IOException {

		weight = input.readInt();
		height = input.readInt();
		age = input.readInt();
		male = input.readBoolean();

		TimedDrink d;
		int count;

		drinks.removeAllElements();
		count = input.readInt();
		for (int i = 0; i < count; ++i) {
			d = new TimedDrink();
			d.readFrom(input);
			drinks.addElement(d);
		}
	}

	final public void save(final DataOutput output) throws IOException {

		output.writeInt(weight);
		output.writeInt(height);
		output.writeInt(age);
		output.writeBoolean(male);

		TimedDrink d;
		int count;

		count = drinks.size();
		output.writeInt(count);
		for (int i = 0; i < count; ++i) {
			d = (TimedDrink) drinks.elementAt(i);
			d.writeTo(output);
		}
	}
}
