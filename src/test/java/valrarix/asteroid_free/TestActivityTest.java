/*
 * Checks the preview screen's ES 1.x renderer under Robolectric, with the StandInGL proxy standing
 * in for the GL driver. Start.showPreview runs the renderer's surface-created and surface-changed
 * callbacks at 480x800, and the tests then call onDrawFrame themselves, as the GL thread would.
 * One test checks the spawned scene, the camera after button 5 and what the settings button
 * starts. The other writes the "WallpaperPrefs" preferences and checks the asteroid respawn and
 * the texture reload on the next frame.
 */
package valrarix.asteroid_free;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrarix.stubs.StandInGL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/**
	 * Each frame is followed by a 20 ms sleep, so 40 frames span at least 0.8 s of real time.
	 */
	private static void frames(RenderSurfaceView.GameRenderer renderer, StandInGL gl, int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl.gl);
			Thread.sleep(20);
		}
	}

	@Test
	public void previewDrawsTheSystemAndItsButtonsMoveTheCameraAndOpenSettings() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		// After setup, the surface container holds exactly one child view.
		assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.gamesurfaceview)).getChildCount());
		StandInGL gl = new StandInGL();
		RenderSurfaceView.GameRenderer renderer = Start.showPreview(activity, gl);
		IsolatedRenderer scene = renderer.renderer;
		// These counts are read right after the surface callbacks, before any frame is drawn.
		assertEquals(9, scene.systemThingManager.countByTargetname("planet"));
		assertEquals(1, scene.systemThingManager.countByTargetname("sun"));
		assertEquals(49, scene.asteroidThingManager.countByTargetname("asteroid"));

		activity.findViewById(R.id.button_5).performClick();
		frames(renderer, gl, 40);
		// StandInGL counts calls by name over its whole life, so 40 frames give more than 40 draws
		// only if some frame issues several glDrawArrays.
		assertTrue(gl.calls("glDrawArrays") > 40);
		// The camera is checked against a window rather than an exact point; the failure message
		// carries the actual coordinate.
		assertTrue("camera x " + scene.cameraPos.x, scene.cameraPos.x > 6f && scene.cameraPos.x < 10.8f);
		assertTrue("camera z " + scene.cameraPos.z, scene.cameraPos.z > 10f && scene.cameraPos.z < 11.6f);

		activity.findViewById(R.id.button_settings).performClick();
		// Robolectric records the started intent instead of launching it, and
		// getNextStartedActivity returns it.
		assertEquals(WallpaperSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsChangesRespawnAsteroidsAndReloadAssets() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		StandInGL gl = new StandInGL();
		RenderSurfaceView.GameRenderer renderer = Start.showPreview(activity, gl);
		IsolatedRenderer scene = renderer.renderer;
		SharedPreferences prefs = activity.getSharedPreferences("WallpaperPrefs", 0);

		// commit() writes synchronously, so the respawned count is already visible on the next
		// line, with no frame drawn in between.
		prefs.edit().putString("pref_asteroidcount", "2").commit();
		assertEquals(24, scene.asteroidThingManager.countByTargetname("asteroid"));

		// Deletions so far form a baseline, so the reload can be measured as exactly one more
		// glDeleteTextures.
		int deleted = gl.calls("glDeleteTextures");
		prefs.edit().putString("pref_background", "bg2").commit();
		assertTrue(scene.reloadAssets);
		// A single frame both performs the reload and clears the flag.
		frames(renderer, gl, 1);
		assertFalse(scene.reloadAssets);
		assertEquals(deleted + 1, gl.calls("glDeleteTextures"));
		assertEquals(18, gl.liveTextures());
	}
}
