/*
 * Tests TimeTable, reading its private fields by reflection. The first test builds an
 * AsteroidScene, runs its surface callbacks and draws one frame with a null GL. It then reads the
 * last "KF Engine" log line to learn which table was computed: first with no location, then after
 * coarse location is granted and a London fix is simulated. The second test computes the table for
 * 0,0 and checks how update blends between its anchors: minutes 360 for sunrise, 720 for noon and
 * 1080 for sunset.
 */
package valrarix.daylight;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import valrarix.asteroid_free.AsteroidScene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

	/**
	 * Takes the newest entry for the tag; this fails if nothing was logged.
	 */
	private static String lastTableLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("KF Engine");
		return logs.get(logs.size() - 1).msg;
	}

	private static AsteroidScene drawnScene() {
		AsteroidScene scene = new AsteroidScene(RuntimeEnvironment.getApplication());
		scene.onSurfaceCreated(null, null);
		scene.onSurfaceChanged(null, 480, 800);
		scene.onDrawFrame(null);
		return scene;
	}

	@Test
	public void sceneTakesTheTableFromTheLastKnownLocation() {
		Application app = RuntimeEnvironment.getApplication();
		valrarix._engine30.AppResources.init(app);
		drawnScene();
		// Without a location the log shows "invalid" at 0x0, with the default table.
		assertTrue(lastTableLog(), lastTableLog().endsWith("(invalid) @ 0.0x0.0: 1440   360   720   1080"));

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		Location london = new Location(LocationManager.NETWORK_PROVIDER);
		london.setLatitude(51.5);
		london.setLongitude(-0.12);
		london.setTime(System.currentTimeMillis());
		// The simulated fix becomes the provider's last known location, which the next scene built
		// takes its table from.
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(london);
		AsteroidScene scene = drawnScene();
		assertTrue(lastTableLog(), lastTableLog().startsWith("calculateTimeTable (valid) @ 51.5x-0.12: "));
		Calendar sunrise = SunCalculator.getSunrise(51.5, -0.12);
		// Reaches into the scene's private timeTable and then that table's times array.
		int[] times = ReflectionHelpers.getField(ReflectionHelpers.getField(scene, "timeTable"), "times");
		// Index 1 holds sunrise in minutes of the day; both sides are computed for the same
		// coordinates and today.
		assertEquals(sunrise.get(Calendar.HOUR_OF_DAY) * 60 + sunrise.get(Calendar.MINUTE), times[1]);
	}

	@Test
	public void updateBlendsBetweenTheAnchors() {
		TimeTable table = new TimeTable();
		table.calculateTimeTable(0f, 0f);
		assertArrayEquals(new int[] { 1440, 360, 720, 1080 }, ReflectionHelpers.getField(table, "times"));

		// 9:00 lies halfway from sunrise to noon; smoothing heading into noon ramps over the first
		// third, so the blend is already full.
		table.update(540, false);
		assertEquals(0.5f, (float) ReflectionHelpers.getField(table, "blend"), 1e-6f);
		assertEquals(0.5f, (float) ReflectionHelpers.getField(table, "value"), 1e-6f);
		table.update(540, true);
		assertEquals(1f, (float) ReflectionHelpers.getField(table, "blend"), 1e-6f);

		// 17:00 is 5/6 of the way from noon to sunset: smoothing holds 0 for two thirds, then
		// ramps.
		table.update(1020, true);
		assertEquals(0.5f, (float) ReflectionHelpers.getField(table, "blend"), 1e-3f);
		assertEquals(1f / 6f, (float) ReflectionHelpers.getField(table, "value"), 1e-3f);

		// Exactly on an anchor it is the next one, reached.
		table.update(720, false);
		assertEquals(2, (int) ReflectionHelpers.getField(table, "nextIndex"));
		assertEquals(1f, (float) ReflectionHelpers.getField(table, "value"), 1e-6f);
	}
}
