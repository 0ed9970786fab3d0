/*
 * Checks that PreferenceColor.SavedState writes its colour string to a Parcel and reads the same
 * string back.
 */
package valrarix._engine30;

import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferenceColorTest {

	@Test
	public void savedStateRoundTripsThroughAParcel() {
		PreferenceColor.SavedState state = new PreferenceColor.SavedState(AbsSavedState.EMPTY_STATE);
		state.color = "0.2 0.4 0.6 1.0";
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// Rewinds the parcel so CREATOR reads from the start of what was just written, rather than
		// from past the end of it.
		parcel.setDataPosition(0);
		PreferenceColor.SavedState read = PreferenceColor.SavedState.CREATOR.createFromParcel(parcel);
		assertEquals("0.2 0.4 0.6 1.0", read.color);
		parcel.recycle();
	}
}
