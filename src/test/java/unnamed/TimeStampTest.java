package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeStampTest {

    @Test
    public void isAThresholdReachedFromItsTimeOnThatSurvivesAParcel() {
        Constraints.Threshold threshold = TimeStamp.of(1000);
        assertFalse(threshold.isAtOrAfter(999));
        assertTrue(threshold.isAtOrAfter(1000));
        assertTrue(threshold.isAtOrAfter(1001));
        assertEquals(TimeStamp.of(1000), threshold);
        assertEquals(TimeStamp.of(1000).hashCode(), threshold.hashCode());
        assertNotEquals(TimeStamp.of(1001), threshold);
        Parcel parcel = Parcel.obtain();
        threshold.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(threshold, TimeStamp.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
