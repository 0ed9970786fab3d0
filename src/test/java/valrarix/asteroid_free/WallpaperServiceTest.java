/*
 * Runs the live wallpaper through Start.showWallpaper, which creates the service and its engine on
 * a visible 480x800 surface and calls the scene's surface callbacks. Start.draw then calls
 * onDrawFrame with a null GL. The first test checks the spawned scene and the camera after a
 * scroll. The second checks that preference commits change the running scene at once, before any
 * further frame.
 */
package valrarix.asteroid_free;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrarix._engine30.BaseWallpaperService;
import valrarix._engine30.Vector3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	@Test
	public void engineDrawsTheSceneAndScrollingMovesTheCamera() {
		BaseWallpaperService.SceneEngine engine = Start.showWallpaper();
		AsteroidScene scene = (AsteroidScene) engine.scene;
		Start.draw(scene, 2);
		assertEquals(9, scene.planets.count("planet"));
		assertEquals(1, scene.planets.count("sun"));
		assertEquals(49, scene.asteroids.count("asteroid"));

		// With x offset 1 and an x step of 0.25 there are five pages (0, 0.25, 0.5, 0.75, 1), so
		// this scrolls to the last home screen.
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, -1440, 0);
		// Thirty frames let the camera move; x and z are checked within windows, while y must stay
		// at -10.
		Start.draw(scene, 30);
		Vector3 eye = scene.renderContext.getCamera().getEyePosition();
		assertTrue("eye x " + eye.x, eye.x > 6f && eye.x < 12f);
		assertTrue("eye z " + eye.z, eye.z > 10f && eye.z < 12f);
		assertEquals(-10f, eye.y, 1e-3f);
	}

	@Test
	public void settingsChangesReachTheRunningScene() {
		AsteroidScene scene = (AsteroidScene) Start.showWallpaper().scene;
		Start.draw(scene, 1);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPrefs", 0);

		prefs.edit().putString("pref_asteroidcount", "2").commit();
		assertEquals(24, scene.asteroids.count("asteroid"));
		// "-1" removes every asteroid.
		prefs.edit().putString("pref_asteroidcount", "-1").commit();
		assertEquals(0, scene.asteroids.count("asteroid"));

		// Display "2" keeps the sun without planets, "3" drops the sun, and "1" restores 9 planets
		// and 1 sun.
		prefs.edit().putString("pref_systemdisplay", "2").commit();
		assertEquals(0, scene.planets.count("planet"));
		assertEquals(1, scene.planets.count("sun"));
		prefs.edit().putString("pref_systemdisplay", "3").commit();
		assertEquals(0, scene.planets.count("sun"));
		prefs.edit().putString("pref_systemdisplay", "1").commit();
		assertEquals(9, scene.planets.count("planet"));
		assertEquals(1, scene.planets.count("sun"));

		// ringColor is a static parsed from a space-separated r g b a string.
		prefs.edit().putString("pref_ringcolor", "1 0 0 1").commit();
		assertEquals(1f, AsteroidScene.ringColor.x, 0f);
		assertEquals(0f, AsteroidScene.ringColor.y, 0f);
		assertEquals(0f, AsteroidScene.ringColor.z, 0f);
		// Drawing after all these changes checks that the scene still renders with them.
		Start.draw(scene, 2);
	}
}
