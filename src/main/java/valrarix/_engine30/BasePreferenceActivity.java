package valrarix._engine30;

import android.preference.PreferenceActivity;

/**
 * The settings screens' base: a PreferenceActivity.
 */
public class BasePreferenceActivity extends PreferenceActivity {
}
