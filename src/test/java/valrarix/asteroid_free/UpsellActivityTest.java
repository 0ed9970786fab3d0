/*
 * Builds the upsell screen and checks its six text views, then its two buttons. The web button
 * must start a market view intent for the full edition's package, and the close button must finish
 * the activity.
 */
package valrarix.asteroid_free;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrarix._engine30.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpsellActivityTest {

	@Test
	public void upsellShowsSixTextsAndOpensTheFullEditionsMarketPage() {
		UpsellActivity activity = Robolectric.buildActivity(UpsellActivity.class).setup().get();
		// The views and texts arrays are paired by index, so they must list the same number of
		// entries in the same order.
		int[] views = { ViewIds.upsell_desc, ViewIds.upsell_bullet1, ViewIds.upsell_bullet2, ViewIds.upsell_bullet3,
				ViewIds.upsell_bullet4, ViewIds.upsell_bullet5 };
		int[] texts = { R.string.upsell_text1, R.string.upsell_text2, R.string.upsell_text3, R.string.upsell_text4,
				R.string.upsell_text5, R.string.upsell_text6 };
		for (int i = 0; i < views.length; i++) {
			assertEquals(activity.getString(texts[i]), ((TextView) activity.findViewById(views[i])).getText().toString());
		}

		activity.findViewById(ViewIds.button_web).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The intent names the package valrarix.asteroid, not this test's valrarix.asteroid_free.
		assertEquals("market://details?id=valrarix.asteroid", market.getDataString());
		activity.findViewById(ViewIds.button_close).performClick();
		assertTrue(activity.isFinishing());
	}
}
