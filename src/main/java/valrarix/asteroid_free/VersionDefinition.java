/*
 * Package names, log tag, shared-preferences file name and free-build flag used across the app.
 */
package valrarix.asteroid_free;

public class VersionDefinition {
	static final String PACKAGE_NAME = "valrarix.asteroid_free";
	static final String FULL_VERSION_PACKAGE = "valrarix.asteroid";
	static final String TAG = "AsteroidBelt";
	
	static final String SHARED_PREFS_NAME = "WallpaperPrefs";
	
	static final boolean IS_FREE_VERSION = true;
}
