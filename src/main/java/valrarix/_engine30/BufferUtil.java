package valrarix._engine30;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class BufferUtil {
	private static long lastFpsLog = 0;

	/**
	 * {latitude, longitude} of the device's last known location from any provider, or zeros when
	 * none is known or location may not be read.
	 */
	public static double[] getLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(false)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return new double[] { location.getLatitude(), location.getLongitude() };
				}
			}
		}
		catch (SecurityException e) {
			Log.v("BufferUtil", "no location permission");
		}
		return new double[] { 0, 0 };
	}

	/**
	 * Logs the frame rate at most once a second.
	 */
	public static void logFps(String tag, float fps) {
		long now = System.currentTimeMillis();
		if (now - lastFpsLog >= 1000) {
			lastFpsLog = now;
			Log.v(tag, "fps " + fps);
		}
	}
}
