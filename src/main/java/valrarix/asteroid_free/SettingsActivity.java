/*
 * Settings screen that stores into the WallpaperPrefs shared preferences, loads its entries from
 * the settings XML resource and attaches a click listener to the ring color entry.
 */
package valrarix.asteroid_free;

import android.os.Bundle;
import android.preference.Preference;

import valrarix._engine30.BasePreferenceActivity;

public class SettingsActivity extends BasePreferenceActivity {
    public static String defaultRingColor = "1 1 1 1";
    
    RingColorListener ringColorListener;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource, so the loaded entries store into
        // WallpaperPrefs rather than the default file.
        getPreferenceManager().setSharedPreferencesName("WallpaperPrefs");
        addPreferencesFromResource(R.xml.settings);
        Preference p = getPreferenceScreen().findPreference("pref_ringcolor");
        ringColorListener = new RingColorListener(this);
        p.setOnPreferenceClickListener(ringColorListener);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
