/*
 * Checks SunCalculator.sunEvent against published sunrise and sunset times, allowing two minutes
 * either way. As these tests use it, the last argument -1 asks for sunrise and 1 for sunset.
 */
package valrarix.daylight;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class SunCalculatorTest {

	/**
	 * Converts a result to minutes after UTC midnight; for example, 03:43 UTC gives 223.
	 */
	private static int utcMinutes(Calendar time) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.setTimeInMillis(time.getTimeInMillis());
		return utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
	}

	@Test
	public void londonAtMidsummer() {
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
		day.set(2024, Calendar.JUNE, 21, 9, 0);
		// Published times: sunrise 03:43 and sunset 20:21 UTC.
		assertEquals(3 * 60 + 43, utcMinutes(SunCalculator.sunEvent(51.5074, -0.1278, day, -1)), 2);
		assertEquals(20 * 60 + 21, utcMinutes(SunCalculator.sunEvent(51.5074, -0.1278, day, 1)), 2);
	}

	@Test
	public void eastOfGreenwichTheLocalDateDecides() {
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
		// Sunrise at 06:47 in Tokyo is 21:47 UTC on the 20th, so the result must still fall on the
		// local 21st.
		day.set(2024, Calendar.DECEMBER, 21, 23, 30);
		Calendar sunrise = SunCalculator.sunEvent(35.6762, 139.6503, day, -1);
		// Published: 06:47 local on that date.
		assertEquals(21, sunrise.get(Calendar.DAY_OF_MONTH));
		assertEquals(6 * 60 + 47, sunrise.get(Calendar.HOUR_OF_DAY) * 60 + sunrise.get(Calendar.MINUTE), 2);
	}

	@Test
	public void polarNightGivesNoDaylight() {
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		day.set(2024, Calendar.DECEMBER, 21, 12, 0);
		// At latitude 80 the December sun does not rise, and the two events must return the same
		// instant, giving no daylight.
		Calendar sunrise = SunCalculator.sunEvent(80, 15, day, -1);
		Calendar sunset = SunCalculator.sunEvent(80, 15, day, 1);
		assertEquals(sunrise.getTimeInMillis(), sunset.getTimeInMillis());
	}
}
