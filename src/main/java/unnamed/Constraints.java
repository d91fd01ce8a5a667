package unnamed;

import android.os.Parcelable;

/**
 * Constraints on time values.
 */
public interface Constraints {

    /**
     * A point in time that a given time value has or has not reached.
     */
    interface Threshold extends Parcelable {
        boolean isAtOrAfter(long time);
    }
}
