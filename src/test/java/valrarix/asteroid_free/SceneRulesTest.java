/*
 * Robolectric tests of the scene's rules: how many asteroids SceneFactory adds, how an asteroid
 * wraps across the edge, and where a planet stands for a given clock.
 */
package valrarix.asteroid_free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import valrarix._engine30.SceneObjectList;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the ES 2.0 scene's objects.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {

	@Test
	public void addAsteroidsFillsEveryNthCellOnceOnly() {
		SceneObjectList list = new SceneObjectList();
		SceneFactory.addAsteroids(list, 1f, 3);
		assertEquals(16, list.count("asteroid"));
		// The second call, even with the third argument lowered to 1, is expected to add no
		// asteroids.
		SceneFactory.addAsteroids(list, 1f, 1);
		assertEquals(16, list.count("asteroid"));
	}

	@Test
	public void asteroidWrapsToTheOppositeEdge() {
		Asteroid asteroid = new Asteroid();
		asteroid.position.set(0f, 2f, 0f);
		// The edge comes from y = 2 and the asteroid's radius. Starting half a unit inside it and
		// moving one unit right overshoots by 0.5, yet the expected result is exactly -edge, with
		// no overshoot carried over.
		float edge = Asteroid.computeRadius(2f, asteroid.radius);
		asteroid.position.x = edge - 0.5f;
		asteroid.velocity.set(1f, 0f, 0f);
		asteroid.update(1f);
		assertEquals(-edge, asteroid.position.x, 1e-4f);

		asteroid.velocity.set(-1f, 0f, 0f);
		asteroid.update(1f);
		assertEquals(edge, asteroid.position.x, 1e-4f);
	}

	@Test
	public void planetStandsOnItsOrbitFromTheClock() {
		Calendar time = Calendar.getInstance();
		time.set(Calendar.DAY_OF_YEAR, 2);
		time.set(Calendar.HOUR_OF_DAY, 1);
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 30);
		// currentTime is a static field written by reflection, here day 2 at 01:00:30.
		ReflectionHelpers.setStaticField(AsteroidScene.class, "currentTime", time);
		AsteroidScene.superFastDay = false;
		AsteroidScene.orbitMultiplier = 1f;
		AsteroidScene.orbitDirection = -1f;
		AsteroidScene.orbitalTilt = 10f;

		Planet planet = new Planet();
		planet.orbitRadius = 100f;
		planet.orbitPeriod = 3600f;
		planet.rotationPeriod = 10f;
		planet.update(2.5f);

		// 176430 s into the year is 30 s into a 3600 s orbit: -3 degrees, then tilted 10 about x.
		double angle = Math.toRadians(3);
		// x is expected at 100 sin 3 degrees, about 5.23. Before the tilt, y is 100 cos 3 degrees,
		// about 99.86; the 10 degree tilt splits it into about 98.35 on y, plus an offset of 250,
		// and 17.34 on z.
		double y = 100 * Math.cos(angle);
		assertEquals(100 * Math.sin(angle), planet.position.x, 1e-3);
		assertEquals(250 + y * Math.cos(Math.toRadians(10)), planet.position.y, 1e-3);
		assertEquals(y * Math.sin(Math.toRadians(10)), planet.position.z, 1e-3);
		assertEquals(-90f, planet.orientation.angle, 1e-3f);
	}
}
