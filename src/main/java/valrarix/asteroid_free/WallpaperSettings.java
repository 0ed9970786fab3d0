/*
 * Shows the wallpaper's settings screen, keeping its preferences in a named store and giving the
 * ring color entry a click listener seeded with a default color.
 */
package valrarix.asteroid_free;

import android.os.Bundle;
import android.preference.Preference;

import valrarix._engine.BaseWallpaperSettingsActivity;

public class WallpaperSettings extends BaseWallpaperSettingsActivity
{
	public static String DEFAULT_RING_COLOR = "1 1 1 1";
	
	PrefButtonColorListener ringColorListener;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		// Set before inflating so the loaded preferences read and write this named store instead
		// of the default one.
		getPreferenceManager().setSharedPreferencesName("WallpaperPrefs");
		addPreferencesFromResource(R.xml.settings);

		Preference p = getPreferenceScreen().findPreference("pref_ringcolor");
		
		ringColorListener = new PrefButtonColorListener(DEFAULT_RING_COLOR);
		p.setOnPreferenceClickListener(ringColorListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
}
