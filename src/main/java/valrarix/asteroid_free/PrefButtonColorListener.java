package valrarix.asteroid_free;

import android.preference.Preference;

import valrarix._engine30.PreferenceColor;

/**
 * Click listener for the ring colour in the older settings screen: asks the colour preference
 * for its dialog, starting from the stored colour or the default given. The preference opens at
 * most one dialog, whether its own click or this listener asks first.
 */
class PrefButtonColorListener implements Preference.OnPreferenceClickListener {
	final String defaultColor;

	PrefButtonColorListener(String defaultColor) {
		this.defaultColor = defaultColor;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		((PreferenceColor) preference).showColorDialog(defaultColor);
		return true;
	}
}
