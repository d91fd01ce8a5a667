/*
 * Truncates to whole seconds, so 59999 ms reads 0:59, and minutes are not capped at 59.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats a time in milliseconds as minutes:seconds, e.g. 65000 as 1:05.
 */
public class TimeFormatter {

    public String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
