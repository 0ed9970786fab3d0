/*
 * Opens the older settings screen with the ring colour preset to blue and checks its swatch. It
 * then opens the colour dialog and confirms a green choice, checking that the stored string parses
 * back to pure green and that the swatch follows.
 */
package valrarix.asteroid_free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceScreen;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import valrarix._engine.Vector4;
import valrarix._engine30.ViewIds;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperSettingsTest {

	@Test
	public void olderScreenStoresTheRingColourThroughOneDialog() {
		// The colour is stored before the screen opens, so the swatch and the dialog start from
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPrefs", 0).edit()
				.putString("pref_ringcolor", "0 0 1 1").commit();
		PreferenceScreen screen = SettingsActivityTest.openWithEveryKey(WallpaperSettings.class);
		assertEquals(Color.BLUE, SettingsActivityTest.swatchColor(screen));

		AlertDialog dialog = SettingsActivityTest.openRingColor(screen);
		// The hue bar starts at 240, which is the hue of pure blue.
		assertEquals(240, ((SeekBar) dialog.findViewById(ViewIds.hue)).getProgress());
		// Hue 120 is pure green; the positive button commits the choice to preferences.
		SettingsActivityTest.chooseColor(dialog, 120, 100, DialogInterface.BUTTON_POSITIVE);
		Vector4 green = new Vector4(0f, 0f, 0f, 0f);
		// The stored value is parsed with the same Vector4.set used for the preference string.
		green.set(screen.getSharedPreferences().getString("pref_ringcolor", ""), 0f, 1f);
		assertEquals(0f, green.x, 0f);
		assertEquals(1f, green.y, 0f);
		assertEquals(0f, green.z, 0f);
		assertEquals(1f, green.a, 0f);
		assertEquals(Color.GREEN, SettingsActivityTest.swatchColor(screen));
	}
}
