package valrarix._engine;

import android.preference.PreferenceActivity;

/**
 * The older settings screens' base: a PreferenceActivity.
 */
public class BaseWallpaperSettingsActivity extends PreferenceActivity {
}
