/*
 * Keeps a daily table of four anchor times in minutes since midnight (midnight, sunrise, noon,
 * sunset) and places a given clock minute between the anchor most recently passed and the next one
 * ahead. calculateTimeTable fills the table, from SunCalculator when a location is given and from
 * 6:00 and 18:00 otherwise. update then finds both anchors, the fraction of the way between them,
 * and a phase value blended from the two anchors. Its results stay in fields, so update must run
 * after the table is filled.
 */
package valrarix.daylight;

import android.util.Log;

import java.util.Calendar;

public class TimeTable {
	
	// minutes since midnight of midnight, sunrise, noon and sunset
	private int times[] = { 0, 360, 720, 1080 };
	private int nearestIndex = 0;
	private int nextIndex = 1;
	private float blend = 0;
	private float value = 0;
	private float brightness = 0.5f;
	
	private float latitude = 0;
	private float longitude = 0;
	
	private boolean invalid = true;
	
	/**
	 * Phase per anchor, in table order: -1 at midnight, 0 at sunrise and sunset, 1 at noon, so the
	 * blended value swings between -1 and 1 over a day.
	 */
	private float[] phaseValues = { -1f, 0, 1, 0 };
	
	public TimeTable() {
	}
	
	private int minutesForward(int from, int to) {
		// Wraps past midnight, so going from 1400 to 60 gives 1440 - 1400 + 60 = 100; equal times
		// give 0.
		return (from <= to) ? (to - from) : (1440 - from + to);
	}
	
	private int minutesBackward(int from, int to) {
		// Equal times give 1440 rather than 0, so an anchor sitting exactly on the current minute
		// never counts as the nearest one behind. Forward distance 0 makes it the next anchor
		// instead, with blend 1.
		return (from > to) ? (from - to) : (1440 - to + from);
	} 
	
	private int midpoint(int a, int b) {
	    int result;
	    
		if (a < b) {
			result = a + (b - a) / 2;   
		} else  {
			// When a is not before b, the span crosses midnight: sunset 1080 and sunrise 360 give
			// 1080 + (1440 - 1080 + 360) / 2 = 1440, which passes both checks below unchanged.
			result = a + (1440 - a + b) / 2;
		}
		if (result < 0) {
			result += 1440;
		}
		if (result > 1440) {
			result -= 1440;
		}
		
		return result;
	}
	
	public void calculateTimeTable(float latitude, float longitude) {
		
		int sunrise = 360;  // 6:00 AM
		int sunset = 1080;  // 6:00 PM
		
		// A zero in either coordinate is treated as no location; the default times stay and the
		// table is marked invalid.
		if (latitude != 0 && longitude != 0) {
			
			Calendar sunriseTime = SunCalculator.getSunrise(latitude, longitude);
			Calendar sunsetTime = SunCalculator.getSunset(latitude, longitude);
			
			sunrise = sunriseTime.get(Calendar.HOUR_OF_DAY) * 60 + sunriseTime.get(Calendar.MINUTE);
			sunset = sunsetTime.get(Calendar.HOUR_OF_DAY) * 60 + sunsetTime.get(Calendar.MINUTE);
			
			invalid = false;
		}
		else {
			invalid = true;
		}
		
		int noon = midpoint(sunrise, sunset);
		int midnight = midpoint(sunset, sunrise);
		
		times[0] = midnight;
		times[1] = sunrise;
		times[2] = noon;
		times[3] = sunset;
		
		this.latitude = latitude;
		this.longitude = longitude;
		
		Log.v("KF Engine", "calculateTimeTable (" + (invalid ? "invalid" : "valid") + ") @ " + latitude + "x" + longitude + ": " + midnight + "   " + sunrise + "   " + noon + "   " + sunset);
	}
	
	public void update(int minutes, boolean smooth) {
		
		int closest = 999999;
		nearestIndex = -1;
		int next = 999999;
		nextIndex = -1;
		
		for (int i = 0; i < times.length; ++i) {
			int distance = minutesBackward(minutes, times[i]);
			if (distance < closest) {
				nearestIndex = i;
				closest = distance;
			}
		}
		for (int i = 0; i < times.length; ++i) {
			int distance = minutesForward(minutes, times[i]);
			if (distance < next) {
				nextIndex = i;
				next = distance;
			}
		}
		
		// Fraction of the way from the nearest anchor to the next. With the default table at
		// minute 540: closest is 180 (sunrise) and next is 180 (noon), so blend is 0.5 and value
		// is 0 * 0.5 + 1 * 0.5 = 0.5.
		blend = closest / (float)(closest + next);
		
		value = phaseValues[nearestIndex] * (1f - blend) + phaseValues[nextIndex] * blend;
		
		brightness = SunCalculator.getBrightness();
		
		// Reshapes only blend, after value is already set. Heading into sunrise or sunset, it
		// holds 0 for the first two thirds of the interval, then ramps (raw 0.8 gives (0.8 -
		// 0.6667) * 3 = 0.4). Heading into midnight or noon, it ramps over the first third, then
		// holds 1.
		if (smooth) {
			if ((nextIndex == 1) || (nextIndex == 3)) {
				blend -= 0.6667f;
				if (blend < 0) {
					blend = 0;
				}
				blend *= 3f;
			}
			else if ((nextIndex == 0) || (nextIndex == 2)) {
				blend *= 3f;
				if (blend > 1f) {
					blend = 1f;
				}
			}
		}
	}
}
