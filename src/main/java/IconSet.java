/**
 * Base of the button frame tables.
 */
public class IconSet {
}
