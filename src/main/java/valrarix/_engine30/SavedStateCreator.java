/*
 * Parcelable.Creator for PreferenceColor.SavedState. The Object-typed overrides delegate to typed
 * helpers that build a state from a Parcel or allocate an array of the requested size.
 */
package valrarix._engine30;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
	public PreferenceColor.SavedState readState(Parcel parcel) {
		return new PreferenceColor.SavedState(parcel);
	}

	public PreferenceColor.SavedState[] newStateArray(int size) {
		return new PreferenceColor.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return this.readState(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return this.newStateArray(i);
	}

}
