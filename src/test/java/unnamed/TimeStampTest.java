/*
 * Checks that TimeStamp.of builds a date validator that accepts times from its value onward,
 * compares and hashes by that value, and comes back equal after a round trip through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.material.datepicker.CalendarConstraints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeStampTest {

    @Test
    public void acceptsTimesFromItsValueOnAndSurvivesAParcel() {
        CalendarConstraints.DateValidator validator = TimeStamp.of(1000);
        // 999 to 1001 bracket the bound, showing that 1000 itself is accepted.
        assertFalse(validator.isValid(999));
        assertTrue(validator.isValid(1000));
        assertTrue(validator.isValid(1001));
        assertEquals(TimeStamp.of(1000), validator);
        assertEquals(TimeStamp.of(1000).hashCode(), validator.hashCode());
        assertNotEquals(TimeStamp.of(1001), validator);
        Parcel parcel = Parcel.obtain();
        validator.writeToParcel(parcel, 0);
        // Rewinds to the start, since writing left the position at the end, where createFromParcel
        // would find nothing to read.
        parcel.setDataPosition(0);
        assertEquals(validator, TimeStamp.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
