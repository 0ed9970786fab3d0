/*
 * Drives the settings PreferenceActivity in Robolectric with native graphics. Every expected key
 * must be present, and a background pick and the super fast day switch must be stored. The ring
 * colour dialog must store its colour on the positive button and leave it unchanged on the
 * negative one, and the row's swatch must show that colour. Helpers open exactly one colour
 * dialog, set its bars and read a pixel from the drawn swatch.
 */
package valrarix.asteroid_free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import valrarix._engine30.Color4;
import valrarix._engine30.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
	static final String[] KEYS = { "pref_background", "pref_cameraspeed", "pref_asteroidspeed", "pref_asteroidcount",
			"pref_orbitdirection", "pref_orbitmultiplier", "pref_systemdisplay", "pref_ringcolor", "pref_superfastday",
			"pref_usemipmaps" };

	/**
	 * Accepts any PreferenceActivity subclass and builds it through the full setup of create,
	 * start and resume. It fails on the first key the screen lacks, since assertNotNull puts that
	 * key in its message.
	 */
	static PreferenceScreen openWithEveryKey(Class<? extends PreferenceActivity> type) {
		PreferenceScreen screen = Robolectric.buildActivity(type).setup().get().getPreferenceScreen();
		for (String key : KEYS) {
			assertNotNull(key, screen.findPreference(key));
		}
		return screen;
	}

	/**
	 * Clicks the ring colour and checks that exactly one dialog opened.
	 */
	static AlertDialog openRingColor(PreferenceScreen screen) {
		int before = ShadowDialog.getShownDialogs().size();
		screen.findPreference("pref_ringcolor").performClick(screen);
		// Comparing counts before and after the click, rather than just taking the latest dialog,
		// catches both no dialog and two dialogs from one click.
		assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void chooseColor(AlertDialog dialog, int hue, int percent, int button) {
		((SeekBar) dialog.findViewById(ViewIds.hue)).setProgress(hue);
		for (int bar : new int[] { ViewIds.saturation, ViewIds.value, ViewIds.alpha }) {
			SeekBar seekBar = dialog.findViewById(bar);
			// Each bar gets the given percent of its own maximum, in integer arithmetic: with a
			// maximum of 255, 50 percent gives 127 and 100 gives 255.
			seekBar.setProgress(seekBar.getMax() * percent / 100);
		}
		dialog.getButton(button).performClick();
		// Runs the work queued on the main looper so that whatever the button click posted
		// finishes before the asserts read the preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The colour at the centre of the ring colour row's swatch, as the list draws it.
	 */
	static int swatchColor(PreferenceScreen screen) {
		ListView list = ((PreferenceActivity) screen.getContext()).getListView();
		// The list is measured and laid out by hand at 480 by 2000 so its rows and the swatch get
		// real sizes. Without this, the width would be 0 and createBitmap would throw.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		View swatch = list.findViewById(ViewIds.swatch);
		Bitmap bitmap = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
		swatch.draw(new Canvas(bitmap));
		// Returns the ARGB pixel at the swatch's centre, ready to compare with constants such as
		// Color.RED.
		return bitmap.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2);
	}

	static Color4 storedRingColor(PreferenceScreen screen) {
		Color4 color = new Color4(0f, 0f, 0f, 0f);
		color.setFromString(screen.getSharedPreferences().getString("pref_ringcolor", "none"), 0f, 1f);
		return color;
	}

	@Test
	public void screenStoresChoicesAndTheRingColour() {
		PreferenceScreen screen = openWithEveryKey(SettingsActivity.class);
		// Reads the preferences file directly, to check what the screen itself wrote.
		SharedPreferences prefs = screen.getContext().getSharedPreferences("WallpaperPrefs", 0);

		screen.findPreference("pref_background").performClick(screen);
		shadowOf(Looper.getMainLooper()).idle();
		// Picks the third list entry, which is expected to be stored as "bg3".
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("bg3", prefs.getString("pref_background", null));
		screen.findPreference("pref_superfastday").performClick(screen);
		assertTrue(prefs.getBoolean("pref_superfastday", false));

		// Hue 0 with full saturation, value and alpha is opaque pure red, expected to be stored as
		// 1, 0, 0, 1 and drawn as Color.RED.
		chooseColor(openRingColor(screen), 0, 100, DialogInterface.BUTTON_POSITIVE);
		Color4 red = storedRingColor(screen);
		assertEquals(1f, red.x, 0f);
		assertEquals(0f, red.y, 0f);
		assertEquals(0f, red.z, 0f);
		assertEquals(1f, red.w, 0f);
		assertEquals(Color.RED, swatchColor(screen));

		// Keeps the stored string so the cancelled choice of hue 120 can be shown to change
		// neither the stored colour nor the swatch.
		String stored = prefs.getString("pref_ringcolor", null);
		chooseColor(openRingColor(screen), 120, 50, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(stored, prefs.getString("pref_ringcolor", null));
		assertEquals(Color.RED, swatchColor(screen));
	}
}
