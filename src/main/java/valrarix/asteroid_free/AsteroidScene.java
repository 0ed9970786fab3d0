/*
 * Scene of a small solar system with a drifting asteroid field in front of a background plane.
 * Preferences from "WallpaperPrefs" are read at construction and again on every change, filling
 * instance settings and public statics that SceneFactory, Asteroid and AsteroidBelt read. Each
 * drawFrame ticks the clock, refreshes the time table on timers, and eases the camera toward a
 * scroll-driven target. It then draws the asteroids with depth writes, the background without
 * them, and the planets and sun blended last. setupScene creates the objects; onSurfaceCreated
 * builds shaders and loads assets.
 */
package valrarix.asteroid_free;

import android.content.Context;
import android.content.SharedPreferences;

import valrarix._engine30.BufferUtil;
import valrarix._engine30.Camera;
import valrarix._engine30.Color4;
import valrarix._engine30.FrameClock;
import valrarix._engine30.GlApi;
import valrarix._engine30.SceneBase;
import valrarix._engine30.SceneObjectList;
import valrarix._engine30.Skybox;
import valrarix._engine30.Vector3;
import valrarix._engine30.VertexAttributes;
import valrarix.daylight.TimeTable;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public class AsteroidScene extends SceneBase implements SharedPreferences.OnSharedPreferenceChangeListener {
	
    /**
     * Read by AsteroidRenderer to build each asteroid's light and half-way directions.
     */
    public static final Vector3 lightPosition = new Vector3(-500, 250, 500);
    
    /**
     * Recomputed every frame in updateCamera as field of view times aspect ratio;
     * Asteroid.computeRadius divides it by 90, so a wider view widens the asteroid wrap range.
     */
    public static float horizontalFieldOfView = 75f;
    /**
     * Set only on the wall-clock path of updateTimers, so it stays null until the first such
     * update and is not refreshed while superFastDay is on.
     */
    private static Calendar currentTime;
    
    /**
     * When true, a simulated day passes every 72 seconds of clock time (1440 minutes at 50 ms
     * each).
     */
    public static boolean superFastDay = false;

	public static float orbitDirection = -1;
	public static float orbitMultiplier = 1;
	
	public static boolean showOrbit = true;
	public static boolean showPlanets = true;
	public static boolean showSun = true;
	
	public static Color4 ringColor = new Color4(1f, 1f, 1f, 1f);
	
	public static final Vector3 center = new Vector3(0, 250, 0);
	
	/**
	 * Set in setupScene to 10 in portrait and 15 in landscape; AsteroidBelt, the orbit rings and
	 * the planets' orbits tilt by it about x, in degrees.
	 */
	public static float orbitalTilt;
	
	/**
	 * Background plane sizes used by drawBackground, the larger one in portrait.
	 */
	float smallScale = 60f;
	float largeScale = 120f;
	
	private float frameTime;
	/**
	 * Scroll offset from onScroll that drives the camera target; 0.5 gives x 0 and z 8, matching
	 * the starting eye position.
	 */
	private float progress = 0.5f;

	/**
	 * Both timers accumulate frameTime. Starting them at their thresholds (300 and 600) forces a
	 * refresh on the next frame, which is why onResume, setupScene and preference changes reset
	 * them to these values.
	 */
	private float tableTimer = 300;
	private float clockTimer = 600;
	
	/**
	 * Fixed look-at point; drawBackground places the background at 2.5 times this vector, so it
	 * lies further out along the same line from the origin.
	 */
	private Vector3 cameraTarget = new Vector3(center.x - 25f, center.y, center.z - 75f);
	
	Skybox skybox = new Skybox();
	
	private final FrameClock clock = new FrameClock();
	
	private final Camera camera = new Camera(1);
	
	/**
	 * The eye eases toward eyeTarget each frame instead of jumping, so scrolling gives a smooth
	 * camera glide.
	 */
	private Vector3 eyePosition = new Vector3(0, -10, 8f);
	private Vector3 eyeTarget = new Vector3(0, -10, 8f);
	private Vector3 viewDirection = new Vector3(0, 1f, 0);
	
	float fieldOfView = 25f;

    private TimeTable timeTable = new TimeTable();
            
    SceneObjectList planets = new SceneObjectList();
    SceneObjectList asteroids = new SceneObjectList();
	
    private float cameraSpeed = 1;
    private float asteroidSpeed = 1;
    private String background = "bg1";
    
    private int asteroidCount = 1;
    
	public AsteroidScene(Context context) {
		super(context);
		
		SharedPreferences preferences = context.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		// Loads every preference once. The empty key matches neither asteroid key, so the asteroid
		// list is not rebuilt here.
		onSharedPreferenceChanged(preferences, "");
	}
	
	private void loadBackground(SharedPreferences preferences) {
		background = preferences.getString("pref_background", "bg1");
	}
	
	private void updateTimers(float frameTime) {
		tableTimer += frameTime;
		clockTimer += frameTime;
		
		// Location and sun times are recomputed at most once per 300 units of frame time.
		if (tableTimer >= 300) {
			
			tableTimer = 0;
			
			double[] location = BufferUtil.getLocation(context);
	
			// location[0] is passed as latitude and location[1] as longitude.
			timeTable.calculateTimeTable((float)location[0], (float)location[1]);
		}
		
		if (superFastDay) {
		
			// 50 ms of elapsed clock per simulated minute: elapsedMillis 36000 gives 720, which is
			// noon on the default table.
			int currentTimeMinutes = (int)(clock.elapsedMillis / 50) % 1440;
			
			timeTable.update(currentTimeMinutes, true);
		}
		else if (clockTimer >= 600) {
			
			clockTimer = 0;
			
			// Wall-clock path: the time table is re-read every 600 units, and currentTime is kept
			// for getCurrentTime.
			currentTime = Calendar.getInstance();
			int currentTimeMinutes = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE);
			
			timeTable.update(currentTimeMinutes, true);
		}
	}
	
	private void loadRingColor(SharedPreferences preferences) {
		AsteroidScene.ringColor.setFromString(preferences.getString("pref_ringcolor", SettingsActivity.defaultRingColor), 0f, 1f);
	}
	
	private void updateCamera(float frameTime) {
        // Target from scroll: progress 0 gives x -12, z 4; progress 1 gives x 12, z 12. y stays at
        // -10.
        float x = progress * 24 - 12;
        float y = -10;
        float z = progress * 8 - 4 + 8;
        
        eyeTarget.set(x, y, z);
        
		// Fraction of the remaining gap closed this frame, so the eye moves fast when far from the
		// target and slows as it nears it.
		float speed = 3.5f * frameTime * cameraSpeed;
		
		float xChange = (eyeTarget.x - eyePosition.x) * speed;
		float zChange = (eyeTarget.z - eyePosition.z) * speed;
		float yChange = (eyeTarget.y - eyePosition.y) * speed;
		
		
		eyePosition.x += xChange;
		eyePosition.y += yChange;
		eyePosition.z += zChange;
		
		viewDirection.x = cameraTarget.x - eyePosition.x;
		viewDirection.y = cameraTarget.y - eyePosition.y;
		viewDirection.z = cameraTarget.z - eyePosition.z;
		
		if (isPortrait()) {
			fieldOfView = 60f;
		}
		else {
			fieldOfView = 65f;
		}
		
		// For example, a field of view of 60 and an aspect ratio of 0.5 give a
		// horizontalFieldOfView of 30.
		horizontalFieldOfView = fieldOfView * getAspectRatio();
		
		// The up vector (-0.2, 0, 1) makes z the up axis with a slight lean.
		camera.lookAt(eyePosition.x, eyePosition.y, eyePosition.z, cameraTarget.x, cameraTarget.y, cameraTarget.z, -0.2f, 0f, 1f);
		camera.setPerspective(fieldOfView, 2f, 1000f);
		camera.setAspectRatio(getAspectRatio());
	}
	
	private void loadCameraSpeed(SharedPreferences preferences) {
		// Maps the stored choice to a speed factor: "0" gives 0.33, "1" gives 0.66, "2" gives
		// 0.99.
		cameraSpeed = .33f + .33f * Float.parseFloat(preferences.getString("pref_cameraspeed", "1"));
	}
	
	private void loadAsteroidSpeed(SharedPreferences preferences) {
		// "0" gives 0.5, "1" gives 1.0, "2" gives 1.5. Only newly built asteroids pick this up.
		asteroidSpeed = .5f + .5f * Float.parseFloat(preferences.getString("pref_asteroidspeed", "1"));
	}
	
	private void loadAsteroidCount(SharedPreferences preferences) {
		// In addAsteroids, -1 creates no asteroids and n places one asteroid per n grid cells.
		asteroidCount = Integer.parseInt(preferences.getString("pref_asteroidcount", "1"));
	}
	
	private void loadOrbitDirection(SharedPreferences preferences) {
		orbitDirection = Float.parseFloat(preferences.getString("pref_orbitdirection", "-1"));
	}
	
	private void loadOrbitMultiplier(SharedPreferences preferences) {
		orbitMultiplier = Float.parseFloat(preferences.getString("pref_orbitmultiplier", "1"));
	}
	
	/**
	 * Level 0 shows everything, 1 hides orbits, 2 keeps only the sun, and any other value hides
	 * all three. The planet and sun objects are then removed or added to match.
	 */
	private void loadSystemDisplay(SharedPreferences preferences) {
		int level = Integer.parseInt(preferences.getString("pref_systemdisplay", "0"));
		
		if (level == 0) {
			showPlanets = true;
			showOrbit = true;
			showSun = true;
		}
		else if (level == 1) {
			showPlanets = true;
			showSun = true;
			showOrbit = false;
		}
		else if (level == 2) {
			showPlanets = false;
			showOrbit = false;
			showSun = true;
		}
		else {
			showPlanets = false;
			showOrbit = false;
			showSun = false;
		}
		
		if (showPlanets == false) {
			if (planets.count("planet") > 0) {
				planets.removeAll("planet");
			}
		}
		else {
			// Adds nothing while tagged planets remain, so repeated preference changes do not
			// duplicate them.
			SceneFactory.addPlanets(planets);
		}
		
		if (showSun == false) {
			if (planets.count("sun") > 0) {
				planets.removeAll("sun");
			}
		}
		else {
			SceneFactory.addSun(planets);
		}
	}
	
	public static Calendar getCurrentTime() {
		return currentTime;
	}
	
	/**
	 * Draws the chosen background texture on a plane beyond the camera target. Blending is ONE,
	 * ZERO, so the plane replaces the colour behind it.
	 */
	private void drawBackground() {
		renderContext.loadIdentity();
        renderContext.translate(cameraTarget.x * 2.5f, cameraTarget.y * 2.5f, cameraTarget.z * 2.5f);
		renderContext.rotate(-15f, 1f, 0f, 0f);
        renderContext.rotate(-12f, 0f, 1f, 0f);
        
        GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ZERO);
        
        VertexAttributes va = renderContext.shaders.get("simple");
        renderContext.useShader(va);
        va.setInt(15, 0);

        renderContext.textures.bind(background);
        
        if (isPortrait()) {
        	renderContext.scale(largeScale, largeScale, largeScale);
        }
        else {
        	renderContext.scale(smallScale, smallScale, smallScale);
        }
        renderContext.drawMesh(renderContext.meshes.get("plane_16x16"));
	}
	
	/**
	 * Every mesh and texture that drawFrame binds by name must be loaded here. The background
	 * texture is the one named in the preference at this moment.
	 */
	private void loadAssets() {
		renderContext.meshes.load("plane_16x16");
		renderContext.meshes.load("planet");
		renderContext.meshes.load("planet_s");
		renderContext.meshes.load("ast1_l");
		renderContext.meshes.load("ast2_l");
		renderContext.meshes.load("ast3_l");
		renderContext.meshes.load("abelt");
		renderContext.meshes.load("orbit");
        
		renderContext.textures.load(background);
		
		renderContext.textures.loadTexture("sun", false);
		renderContext.textures.loadTexture("sun_blend", false);
		renderContext.textures.loadTexture("abelt", false);
		renderContext.textures.loadTexture("orbit", false);
		
		renderContext.textures.load("ast1_d");
		renderContext.textures.load("ast1_s");
		renderContext.textures.load("ast2_d");
		renderContext.textures.load("ast2_s");
		renderContext.textures.load("ast3_d");
		renderContext.textures.load("ast3_s");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onScroll(float scroll, float scrollWidth) {
		progress = scroll;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Forces the location and clock to refresh on the first frame after resuming.
		tableTimer = 300;
		clockTimer = 600;
	}

	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
	
		renderContext.shaders.create("simple", "simple_vs", "simple_ps");
		renderContext.shaders.create("tint", "simple_vs", "tint_ps");
        renderContext.shaders.create("sun", "sun_vs", "sun_ps");
        renderContext.shaders.create("asteroid", "asteroid_vs", "asteroid_ps");
        renderContext.shaders.create("planet", "planet_vs", "planet_ps");
        renderContext.shaders.create("scroll", "belt_vs", "simple_ps");
        
        loadAssets();
	}
	
	@Override
	public void drawFrame() {
		clock.tick();
		frameTime = clock.frameTime;
		BufferUtil.logFps("AsteroidBelt", clock.fps);
        
		// The timers must run before updateCamera and drawing so that the time table is current
		// for this frame.
		updateTimers(frameTime);
		
		updateCamera(frameTime);
		
		renderContext.setCamera(camera);
		
        // Asteroids draw first with depth test and depth writes on and blending off. They are
        // sorted by depth from the camera eye before rendering.
        GlApi.instance.depthMask(true);
        GlApi.instance.enable(GL10.GL_DEPTH_TEST);	
        GlApi.instance.clear(GL10.GL_DEPTH_BUFFER_BIT);
        GlApi.instance.disable(GL10.GL_BLEND);
        asteroids.update(frameTime, false);
        asteroids.sortByDepth(camera.getEyePosition(), camera.getTarget());
        asteroids.render(renderContext);
        
        // From here depth writes are off. The background and planets are still depth-tested
        // against the asteroids, so asteroids stay in front of them.
        GlApi.instance.depthMask(false);
        drawBackground();
        
        GlApi.instance.enable(GL10.GL_BLEND);
        
        // Planets, belt and sun draw last with blending enabled.
        planets.update(frameTime, false);
        planets.applySkybox(skybox);
        planets.render(renderContext);
	}
	
	@Override
	public float getFrameRate() {
		return 30f;
	}

	@Override
	protected void setupScene() {
		super.setupScene();
		
		if (isPortrait()) {
			orbitalTilt = 10f;
		}
		else {
			orbitalTilt = 15f;
		}
		
		// Initial objects. The factory methods skip any tag that already has objects in the list.
		SceneFactory.addPlanets(planets);
		SceneFactory.addSun(planets);
		SceneFactory.addAsteroids(asteroids, asteroidSpeed, asteroidCount);
		
		tableTimer = 300;
		clockTimer = 600;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
		// Reloads every setting whatever the key; only a change to asteroid speed or count
		// rebuilds the asteroids.
		superFastDay = sharedPreferences.getBoolean("pref_superfastday", false);
		
		loadCameraSpeed(sharedPreferences);
		loadBackground(sharedPreferences);
		loadAsteroidSpeed(sharedPreferences);
		loadAsteroidCount(sharedPreferences);
		loadOrbitDirection(sharedPreferences);
		loadOrbitMultiplier(sharedPreferences);
		loadSystemDisplay(sharedPreferences);
		loadRingColor(sharedPreferences);
		
		if (key != null) {
			if (key.contentEquals("pref_asteroidspeed") || key.contentEquals("pref_asteroidcount")) {
				// Removal must come first, because addAsteroids does nothing while any
				// asteroid-tagged object exists.
				asteroids.removeAll("asteroid");
				SceneFactory.addAsteroids(asteroids, asteroidSpeed, asteroidCount);
			}
		}
		
		tableTimer = 300;
		clockTimer = 600;
	}
	
}
