/*
 * Accepts only the times at or after a fixed value, for use as a Material date picker validator,
 * and writes that value to a Parcel so the picker can restore an equal validator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Arrays;

/**
 * Date validator that accepts the times at or after a fixed time value.
 */
public class TimeStamp implements CalendarConstraints.DateValidator {
    /**
     * Static factory that just wraps the constructor.
     */
    public static TimeStamp of(long time) {
        return new TimeStamp(time);
    }

    public final long value;

    public TimeStamp(final long value) {
        this.value = value;
    }

    @Override
    public boolean isValid(final long time) {
        // The bound is inclusive: with value 1000, isValid(1000) is true and isValid(999) is
        // false.
        return time >= value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeStamp)) return false;
        TimeStamp that = (TimeStamp) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array holding the boxed value, so equal values give equal hashes,
        // matching equals.
        return Arrays.hashCode(new Object[] { value });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the single long is written; createFromParcel reads it back in the same order,
        // giving an equal TimeStamp.
        dest.writeLong(value);
    }

    public static final Parcelable.Creator<TimeStamp> CREATOR = new Parcelable.Creator<TimeStamp>() {
        @Override
        public TimeStamp createFromParcel(final Parcel source) {
            return new TimeStamp(source.readLong());
        }

        @Override
        public TimeStamp[] newArray(int size) {
            return new TimeStamp[size];
        }
    };
}
