/*
 * Starts the dream through Start and checks that it shows a GL surface full screen. After drawing,
 * it counts the scene's planets, sun and asteroids by tag.
 */
package valrarix.asteroid_free;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DreamServiceTest {

	@Test
	public void dreamShowsTheSceneFullScreen() {
		DreamService dream = Start.startDream();
		// android.R.id.content is the window's content frame, so its first child is the view the
		// dream set as content.
		ViewGroup content = dream.getWindow().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(dream.isFullscreen());

		AsteroidScene scene = (AsteroidScene) dream.scene;
		Start.draw(scene, 2);
		assertEquals(9, scene.planets.count("planet"));
		assertEquals(1, scene.planets.count("sun"));
		assertEquals(49, scene.asteroids.count("asteroid"));
	}
}
