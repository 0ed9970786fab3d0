/*
 * Rebuilds PreferenceSlider.SavedState from a Parcel: createFromParcel calls its Parcel
 * constructor, and newArray returns a PreferenceSlider.SavedState array of the requested size.
 */
package valrarix._engine30;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator2 implements Parcelable.Creator {

	public PreferenceSlider.SavedState readSavedState(Parcel parcel) {

		return new PreferenceSlider.SavedState(parcel);
	}
	
	public PreferenceSlider.SavedState[] newSavedStateArray(int size) {
		
		return new PreferenceSlider.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {

		return readSavedState(source);
	}

	@Override
	public Object[] newArray(int size) {

		return newSavedStateArray(size);
	}
}
