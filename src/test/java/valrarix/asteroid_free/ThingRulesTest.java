/*
 * Tests single scene objects outside any renderer: the spawner's asteroid grid, an asteroid
 * wrapping at its horizontal range, and a planet's orbital position at a fixed calendar time.
 * Asteroid range and planet position read static fields of IsolatedRenderer, so each test assigns
 * those statics itself before building its thing; these statics stay shared across tests in the
 * run.
 */
package valrarix.asteroid_free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import valrarix._engine.ThingManager;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the ES 1.x scene's things.
 */
@RunWith(RobolectricTestRunner.class)
public class ThingRulesTest {

	@Test
	public void spawnAsteroidsFillsEveryNthCellOnceOnly() {
		ThingManager manager = new ThingManager();
		// The first call spawns 7 asteroids; the second call, on the same filled manager, adds
		// none, and -1 on an empty manager spawns nothing.
		SceneSpawner.spawnAsteroids(manager, 1f, 7);
		assertEquals(7, manager.countByTargetname("asteroid"));
		SceneSpawner.spawnAsteroids(manager, 1f, 1);
		assertEquals(7, manager.countByTargetname("asteroid"));
		ThingManager none = new ThingManager();
		SceneSpawner.spawnAsteroids(none, 1f, -1);
		assertEquals(0, none.countByTargetname("asteroid"));
	}

	@Test
	public void asteroidWrapsAtItsRangeX() {
		// With a 90 degree field of view and x 0, the range comes out as 22 plus the asteroid's
		// visual width.
		IsolatedRenderer.horizontalFOV = 90f;
		ThingAsteroid asteroid = new ThingAsteroid();
		asteroid.origin.set(0f, 0f, 0f);
		float range = ThingAsteroid.calculateRangeX(0f, asteroid.vis_width);
		assertEquals(22f + asteroid.vis_width, range, 1e-4f);

		// Starting half a unit inside the edge and moving 1 unit in one update, the asteroid
		// passes the edge by 0.5 yet lands exactly on -range; it is placed at the opposite edge,
		// not shifted by twice the range.
		asteroid.origin.x = range - 0.5f;
		asteroid.velocity.set(1f, 0f, 0f);
		asteroid.update(1f);
		assertEquals(-range, asteroid.origin.x, 1e-4f);
	}

	@Test
	public void planetStandsOnItsOrbitForTheCalendarTime() {
		Calendar time = Calendar.getInstance();
		time.set(Calendar.DAY_OF_YEAR, 1);
		time.set(Calendar.HOUR_OF_DAY, 0);
		time.set(Calendar.MINUTE, 45);
		time.set(Calendar.SECOND, 0);
		// calendarInstance is a private static, so it is replaced by reflection to fix the time
		// that update reads.
		ReflectionHelpers.setStaticField(IsolatedRenderer.class, "calendarInstance", time);
		IsolatedRenderer.pref_superFastDay = false;
		IsolatedRenderer.pref_orbitMultiplier = 1f;
		IsolatedRenderer.pref_orbitDirection = 1f;
		IsolatedRenderer.ORBITAL_TILT = 0f;

		ThingPlanet planet = new ThingPlanet();
		planet.orbitDistance = 100f;
		planet.orbitPeriod = 86400f + 5400f;
		planet.update(0f);

		// One day and 45 minutes: 89100 of a 91800 second orbit, 349.4 degrees from +y.
		double angle = Math.toRadians(360.0 * 89100 / 91800);
		// x follows minus the sine of the angle and y the cosine around a centre 250 up; zero tilt
		// keeps z at 0.
		assertEquals(-100 * Math.sin(angle), planet.origin.x, 1e-2);
		assertEquals(250 + 100 * Math.cos(angle), planet.origin.y, 1e-2);
		assertEquals(0f, planet.origin.z, 1e-4f);
	}
}
