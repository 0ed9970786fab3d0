/*
 * Builds HowToActivity through Robolectric and checks that its description is howto_text1
 * formatted with the app name. It then clicks each button in turn and checks where each one leads.
 */
package valrarix.asteroid_free;

import android.app.WallpaperManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import valrarix._engine30.StringIds;
import valrarix._engine30.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {

	@Test
	public void howToShowsTheFreeTextAndItsButtonsOpenThePickerAndTheUpsell() {
		HowToActivity activity = Robolectric.buildActivity(HowToActivity.class).setup().get();
		String appName = activity.getString(R.string.app_name);
		// The expected text comes from the same string resource with the app name filled in, so it
		// follows any translation of either.
		assertEquals(activity.getString(StringIds.howto_text1, appName),
				((TextView) activity.findViewById(ViewIds.howto_description)).getText().toString());

		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(ViewIds.button_takeme).performClick();
		// getNextStartedActivity takes the oldest started intent off the queue, so each check
		// after a click sees that click's intent.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadow.getNextStartedActivity().getAction());
		activity.findViewById(ViewIds.button_upgrade).performClick();
		assertEquals(UpsellActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(ViewIds.button_close).performClick();
		assertTrue(activity.isFinishing());
	}
}
