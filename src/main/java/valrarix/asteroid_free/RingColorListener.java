/*
 * Handles clicks on the ring color preference by returning true, which marks the click as handled
 * with no further action.
 */
package valrarix.asteroid_free;

import android.preference.Preference;

class RingColorListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settings;
    
    RingColorListener(SettingsActivity activity) {
        settings = activity;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return true;
    }
    
}
