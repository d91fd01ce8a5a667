/*
 * A single shared pass count, starting at 1, that any class may change.
 */
package unnamed;

/**
 * How many passes of the aarti track one play gives.
 */
public class RepeatSettings {
    public static int repeatCount = 1;
}
