/*
 * Sunrise, sunset and daylight from the sunrise equation: the Julian day of the local date, the
 * sun's mean anomaly and ecliptic longitude, the equation of time and the declination, then the
 * hour angle at which the sun's centre stands 0.833 degrees below the horizon (refraction and
 * the sun's radius). Longitude is east positive. Where the sun never sets or never rises that
 * day, sunrise and sunset fall together at solar noon or midnight.
 */
package valrarix.daylight;

import java.util.Calendar;

public class SunCalculator {
	private static final double J2000 = 2451545.0;
	private static final double UNIX_EPOCH_JULIAN = 2440587.5;
	private static final double DAY_MILLIS = 86400000.0;

	/** The place last asked about, for getBrightness. */
	private static double lastLatitude = 0, lastLongitude = 0;

	public static Calendar getSunrise(double latitude, double longitude) {
		return sunEvent(latitude, longitude, Calendar.getInstance(), -1);
	}

	public static Calendar getSunset(double latitude, double longitude) {
		return sunEvent(latitude, longitude, Calendar.getInstance(), 1);
	}

	/**
	 * Daylight at the place last asked about now: 0 with the sun 6 degrees or more below the
	 * horizon, 1 with it 6 degrees or more above, linear between.
	 */
	public static float getBrightness() {
		double julian = System.currentTimeMillis() / DAY_MILLIS + UNIX_EPOCH_JULIAN;
		double[] sun = solarNoon(julian - J2000, lastLongitude);
		double hourAngle = Math.toRadians((julian - sun[0]) * 360.0);
		double lat = Math.toRadians(lastLatitude);
		double elevation = Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(sun[1])
				+ Math.cos(lat) * Math.cos(sun[1]) * Math.cos(hourAngle)));
		return (float) Math.max(0, Math.min(1, (elevation + 6) / 12));
	}

	/**
	 * Sunrise (direction -1) or sunset (direction 1) on day's local date, in day's time zone.
	 */
	static Calendar sunEvent(double latitude, double longitude, Calendar day, int direction) {
		lastLatitude = latitude;
		lastLongitude = longitude;
		Calendar noonUtc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
		noonUtc.clear();
		noonUtc.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 12, 0);
		double dayNumber = Math.round(noonUtc.getTimeInMillis() / DAY_MILLIS + UNIX_EPOCH_JULIAN - J2000);
		double[] sun = solarNoon(dayNumber, longitude);
		double lat = Math.toRadians(latitude);
		double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(lat) * Math.sin(sun[1]))
				/ (Math.cos(lat) * Math.cos(sun[1]));
		double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHourAngle))));
		double julian = sun[0] + direction * hourAngle / 360.0;
		Calendar result = (Calendar) day.clone();
		result.setTimeInMillis(Math.round((julian - UNIX_EPOCH_JULIAN) * DAY_MILLIS));
		return result;
	}

	/**
	 * {Julian date of solar noon, declination in radians} for the day dayNumber days after J2000.
	 */
	private static double[] solarNoon(double dayNumber, double longitude) {
		double meanSolarTime = Math.round(dayNumber - longitude / 360.0) - longitude / 360.0;
		double anomaly = Math.toRadians((357.5291 + 0.98560028 * meanSolarTime) % 360);
		double center = 1.9148 * Math.sin(anomaly) + 0.02 * Math.sin(2 * anomaly) + 0.0003 * Math.sin(3 * anomaly);
		double eclipticLongitude = Math.toRadians((Math.toDegrees(anomaly) + center + 180 + 102.9372) % 360);
		double transit = J2000 + meanSolarTime + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
		double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(Math.toRadians(23.4397)));
		return new double[] { transit, declination };
	}
}
