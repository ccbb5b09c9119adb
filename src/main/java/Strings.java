/**
 * Its static initializer builds a table of seven time units, from year down to second, with each
 * entry holding the singular name and then the plural.
 */
public class Strings {

    static {
        // Localization strings
        String[][] timeUnits =
            new String[][] {
                {
                    "Year", "Years" },
                {
                    "Month", "Months" },
                {
                    "Week", "Weeks" },
                {
                    "Day", "Days" },
                {
                    "Hour", "Hours" },
                {
                    "Minute", "Minutes" },
                {
                    "Second", "Seconds" } };
    }
}
