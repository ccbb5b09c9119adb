/*
 * Formats dates with a small strftime-style pattern language using German day and month names, and
 * gives relative day labels. format walks the pattern, copying plain characters and passing each
 * letter after a percent sign to formatField. formatField reads that field from a Calendar in the
 * default time zone and zero-pads numbers with pad2 or pad4. formatRelativeDay checks isSameDay,
 * which compares day, month and year, against today and today shifted by 24 hours either way.
 */
import java.util.Calendar;

public final class DateUtils {
	public static final String formatRelativeDay(java.util.Date today, java.util.Date then) {
		if (isSameDay(today, then)) {
			return "Today";
		}

		// The shift is a fixed 86,400,000 milliseconds, not a calendar day. Only the date parts of
		// the result are compared afterwards.
		if (isSameDay(new java.util.Date(today.getTime() - (24 * 60 * 60 * 1000)), then)) {
			return "Yesterday";
		}

		if (isSameDay(new java.util.Date(today.getTime() + (24 * 60 * 60 * 1000)), then)) {
			return "Tomorrow";
		}

		// Anything outside the three-day window prints as a zero-padded year, month and day joined
		// by hyphens.
		return DateUtils.format(then, "%Y-%m-%d");
	}

	public static final boolean isSameDay(java.util.Date a, java.util.Date b) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();

		c1.setTime(a);
		c2.setTime(b);

		// Hour and minute are ignored, so any two times on the same local day match.
		if (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
						&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
						&& c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
			return true;
		} else {
			return false;
		}
	}

	public static final String format(java.util.Date theTime, String format) {
		Calendar c = Calendar.getInstance();
		c.setTime(theTime);

		String result = "";
		final int formatLength = format.length();
		for (int i = 0; i < formatLength; ++i) {
			char ch = format.charAt(i);

			if (ch == '%') {
				// ++i consumes the letter after the percent sign so it is not copied as text. A
				// pattern ending in a lone percent sign makes charAt throw
				// StringIndexOutOfBoundsException.
				result = result + formatField(c, format.charAt(++i));
			} else {
				result = result + ch;
			}
		}

		return result;
	}

	private static String formatField(Calendar c, char f) {
		switch (f) {
			case 'a':
				return shortDayName(c.get(Calendar.DAY_OF_WEEK));

			case 'A':
				return longDayName(c.get(Calendar.DAY_OF_WEEK));

			case 'b':
				return shortMonthName(c.get(Calendar.MONTH));

			case 'B':
				return longMonthName(c.get(Calendar.MONTH));

			case 'c':
				// The layout comes from Date.toString, not from the name tables below.
				return c.getTime().toString();

			case 'd':
				return pad2(c.get(Calendar.DAY_OF_MONTH));

			case 'H':
				return pad2(c.get(Calendar.HOUR_OF_DAY));

			case 'I':
				// Calendar.HOUR runs 0 to 11, so noon and midnight both print as 00.
				return pad2(c.get(Calendar.HOUR));

			case 'j':
				return "<NOTIMPL>";

			case 'm':
				// Calendar.MONTH counts from 0, hence the +1: January is 0 and prints as 01.
				return pad2(c.get(Calendar.MONTH) + 1);

			case 'M':
				return pad2(c.get(Calendar.MINUTE));

			case 'p':
				if (c.get(Calendar.AM_PM) == Calendar.AM) {
					return "AM";
				} else {
					return "PM";
				}

			case 'S':
				return pad2(c.get(Calendar.SECOND));

			case 'U':
				return "<NOTIMPL>";

			case 'w':
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this prints 01 to 07.
				return pad2(c.get(Calendar.DAY_OF_WEEK));

			case 'W':
				return "<NOTIMPL>";

			case 'x':
				return "<NOTIMPL>";

			case 'X':
				return "<NOTIMPL>";

			case 'y':
				// Keeps only the last two digits: a year ending in 07 leaves 7, which is padded to
				// 07.
				return pad2(c.get(Calendar.YEAR) % 100);

			case 'Y':
				return pad4(c.get(Calendar.YEAR));

			case 'z':
			case 'Z':
				return "<NOTIMPL>";

			case '%':
				return "%";

			default:
				// An unknown letter yields the marker text instead of throwing.
				return "<err>";
		}
	}

	/**
	 * Takes Calendar.DAY_OF_WEEK values. Anything outside SUNDAY to SATURDAY returns the marker
	 * text.
	 */
	private static String shortDayName(int d) {
		switch (d) {
			case Calendar.SUNDAY:
				return "So";

			case Calendar.MONDAY:
				return "Mo";

			case Calendar.TUESDAY:
				return "Di";

			case Calendar.WEDNESDAY:
				return "Mi";

			case Calendar.THURSDAY:
				return "Do";

			case Calendar.FRIDAY:
				return "Fr";

			case Calendar.SATURDAY:
				return "Sa";

			default:
				return "<err>";
		}
	}

	private static String longDayName(int d) {
		switch (d) {
			case Calendar.SUNDAY:
				return "Sonntag";

			case Calendar.MONDAY:
				return "Montag";

			case Calendar.TUESDAY:
				return "Dienstag";

			case Calendar.WEDNESDAY:
				return "Mittwoch";

			case Calendar.THURSDAY:
				return "Donnerstag";

			case Calendar.FRIDAY:
				return "Freitag";

			case Calendar.SATURDAY:
				return "Samstag";

			default:
				return "<err>";
		}
	}

	/**
	 * Takes the 0-based Calendar.MONTH value as it is, with no +1.
	 */
	private static String shortMonthName(int m) {
		switch (m) {
			case Calendar.JANUARY:
				return "Jan";

			case Calendar.FEBRUARY:
				return "Feb";

			case Calendar.MARCH:
				return "M\u00E4r";

			case Calendar.APRIL:
				return "Apr";

			case Calendar.MAY:
				return "Mai";

			case Calendar.JUNE:
				return "Jun";

			case Calendar.JULY:
				return "Jul";

			case Calendar.AUGUST:
				return "Aug";

			case Calendar.SEPTEMBER:
				return "Sep";

			case Calendar.OCTOBER:
				return "Okt";

			case Calendar.NOVEMBER:
				return "Nov";

			case Calendar.DECEMBER:
				return "Dez";

			default:
				return "<err>";
		}
	}

	private static String longMonthName(int m) {
		switch (m) {
			case Calendar.JANUARY:
				return "Januar";

			case Calendar.FEBRUARY:
				return "Februar";

			case Calendar.MARCH:
				return "M\u00E4rz";

			case Calendar.APRIL:
				return "April";

			case Calendar.MAY:
				return "Mai";

			case Calendar.JUNE:
				return "Juni";

			case Calendar.JULY:
				return "Juli";

			case Calendar.AUGUST:
				return "August";

			case Calendar.SEPTEMBER:
				return "September";

			case Calendar.OCTOBER:
				return "Oktober";

			case Calendar.NOVEMBER:
				return "November";

			case Calendar.DECEMBER:
				return "Dezember";

			default:
				return "<err>";
		}
	}

	private static String pad2(int value) {
		String result = new Integer(value).toString();

		// Pads on the left with zeros until the text is at least two characters. Longer values
		// stay whole, and -5 is already two characters, so it is returned unchanged.
		while (result.length() < 2) {
			result = '0' + result;
		}

		return result;
	}

	private static String pad4(int value) {
		String result = new Integer(value).toString();

		// Same as pad2 with a width of 4, so year 987 becomes 0987.
		while (result.length() < 4) {
			result = '0' + result;
		}

		return result;
	}

	public static final long now() {
		// Current time in milliseconds since the epoch, read through Calendar.
		return Calendar.getInstance().getTime().getTime();
	}

}
