/*
 * Drives an OpenGL ES 1.x asteroid-belt scene whose settings come from the "WallpaperPrefs" shared
 * preferences. The constructor builds the managers and then reads every preference once. Later
 * changes arrive through onSharedPreferenceChanged, which updates fields, respawns things
 * directly, or sets reloadAssets for the next frame. onSurfaceChanged must run before drawFrame:
 * it sets the viewport, orientation-dependent values and GL defaults, loads assets when the GL
 * instance is new, and respawns the scene. Each drawFrame then reloads assets if flagged, advances
 * time, eases the camera, updates both ThingManagers and renders asteroids, background and system
 * objects in that order.
 */
package valrarix.asteroid_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLU;
import android.util.Log;

import valrarix._engine.GlobalTime;
import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.ThingManager;
import valrarix._engine.Vector3;
import valrarix._engine.Vector4;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IsolatedRenderer implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * These public statics are rewritten from the preferences every time onSharedPreferenceChanged
	 * runs, so their initial values hold only until the constructor's first read.
	 */
	public static boolean pref_superFastDay = false;
	public static float pref_orbitDirection = -1.0f;	//-1 is negative direction.
	public static float pref_orbitMultiplier = 1.0f;
	public static boolean pref_showOrbitLines = true;
	public static boolean pref_showPlanets = true;
	public static boolean pref_showSun = true;
	public static Vector4 pref_ringColor = new Vector4(1,1,1,1);
	
	boolean reloadAssets;	//if drawFrame() sees this as true, it will purge and reload all meshes and textures
	Context context;	
	SharedPreferences prefs;	//Local instance of the wallpaper preferences
	float screenRatio = 1.0f;	//The ratio of the current viewport. Portrait would be less than 1, for example.
	
	float screenWidth = 320.0f;
	float screenHeight = 480.0f;
	boolean IS_LANDSCAPE = false;	//The current mode. Set to true if screenRatio is larger than one.
	
	/**
	 * Written only in onSurfaceChanged: 10 in landscape, 15 in portrait; it stays 0 until the
	 * first surface change.
	 */
	public static float ORBITAL_TILT;	//ORBITAL_TILT will change depending on the wallpaper's orientation
	
	private static Calendar calendarInstance;	//This is a Calendar that will be updated at the specified CALENDAR_UPDATE_INTERVAL
	/**
	 * Countdown in GlobalTime delta units; updateCalendar replaces calendarInstance when it
	 * reaches zero or below.
	 */
	private float nextCalendarUpdate = CALENDAR_UPDATE_INTERVAL;
	
	private float pref_cameraSpeed = 1.0f;
	private float pref_asteroidSpeed = 1.0f;
	private String pref_background = "bg1";
	/**
	 * Parsed as an integer from the pref_asteroidcount setting and passed to
	 * SceneSpawner.spawnAsteroids.
	 */
	private int pref_asteroidStride = 1;
	private GL10 oldGL = null;	//Used to detect when the GL needs to be recreated.
	
	boolean isPaused = false;
	
	GlobalTime globalTime;			//Allows for independent timekeeping
	ThingManager asteroidThingManager;	//The ThingManager that will be allocated to the asteroid belt
	ThingManager systemThingManager;	//The ThingManager that will be allocated to the in-system stuff
	TextureManager textureManager;	//Allows us to load textures as needed
	MeshManager meshManager;			//Allows us to load meshes as needed
	
	public static float horizontalFOV = 75.0f;	//Calculated on the fly from the camera fov and the screen ratio
	public static final Vector3 sunPosition = new Vector3(0,250,0);	//Position of the sun in the scene
	
	final static float CAMERA_X_RANGE = 12.0f;	//How far to the left or right the camera can move on the X axis
	final static float CAMERA_Z_RANGE = 4.0f;	//How far forward or back the camera can move on the Z axis
	final static float CAMERA_Y_POSITION = -10f;	//The camera's Y position
	final static float CAMERA_Z_POSITION = 8f;	//The 'home' Z position for the camera
	
	float cameraFOV = 25.0f;	//Default camera fov, will change depending on orientation
	Vector4 clearColor;
	
	Vector3 desiredCameraPos;	//Where we're moving the camera towards
	Vector3 cameraPos;			//Where the camera is at the end of the last rendered frame
	Vector3 cameraDir;			//Where the camera is looking
	/**
	 * Set through updateOffset; updateCameraPosition maps 0 to the negative end of both camera
	 * ranges and 1 to the positive end, and nothing clamps it.
	 */
	private float homeOffsetPercentage = 0.5f;
	/**
	 * Works out to (-25, 250, -75); it is both the gluLookAt target and the base for the
	 * background plane's position.
	 */
	private Vector3 focalPoint = new Vector3(sunPosition.x - 25,sunPosition.y,sunPosition.z - 75);	//What the camera is focusing on and where it moves around
	
	final static float BACKGROUND_DISTANCE = 600f;
	final static float CALENDAR_UPDATE_INTERVAL = 3f;	//How often the calendar should update itself
	
	//Lighting.
	static final float[] light_asteroidposition = {-500,250,500,1f};
	/**
	 * Like light_asteroidposition, this has a w of 1, so both lights are positional and their
	 * positions are transformed by whatever modelview matrix is current when they are set.
	 */
	static final float[] light_sunposition = {0,250,0,1f};
	
	static final float [] sun_ambientLight = {0.050f,0.050f,0.150f,1f};
	static final float [] sun_diffuseLight = {1.00f,1.00f,0.500f,1f};
	static final float [] sun_specularLight = {0.50f,0.50f,0.50f,1f};
	static final float [] sunmat_ambient = {1f,1f,1f,1f};
	static final float [] sunmat_diffuse = {1f,1f,1f,1f};
	static final float [] sunmat_specReflection = {1f,1f,1f,1f};
	
	static final float [] diff_ambientLight = {0f,0f,0f,1f};
	static final float [] diff_diffuseLight = {0.66f,0.66f,1.00f,1f};
	static final float [] diff_specularLight = {0f,0f,0f,1f};
	static final float [] diffmat_ambient = {0f,0f,0f,1f};
	static final float [] diffmat_diffuse = {1f,1f,1f,1f};
	static final float [] diffmat_specReflection = {0f,0f,0f,1f};
	
	static final float [] spec_ambientLight = {0f,0f,0f,1f};
	static final float [] spec_diffuseLight = {0f,0f,0f,1f};
	static final float [] spec_specularLight = {1f,1f,1f,1f};
	static final float [] specmat_ambient = {0f,0f,0f,1f};
	static final float [] specmat_diffuse = {1f,1f,1f,1f};
	static final float [] specmat_specReflection = {1f,1f,1f,1f};
	
	//How much we scale the background plane, depending on orientation.
	float BG_PADDING_PORTRAIT = 60f;
	/**
	 * Landscape draws the background plane at twice the portrait scale; renderBackground picks one
	 * from IS_LANDSCAPE.
	 */
	float BG_PADDING_LANDSCAPE = 120f;
	
	/**
	 * The managers must exist before setContext, because setContext triggers
	 * onSharedPreferenceChanged, which calls into systemThingManager and SceneSpawner while
	 * reading the display setting.
	 */
	public IsolatedRenderer (Context _c) {
		globalTime = new GlobalTime();
		asteroidThingManager = new ThingManager();
		systemThingManager = new ThingManager();
		textureManager = new TextureManager(_c);
		meshManager = new MeshManager(_c);
		setContext(_c);
		clearColor = new Vector4(0.25f,0.25f,0.25f,1);
		
		cameraPos = new Vector3(0,CAMERA_Y_POSITION,CAMERA_Z_POSITION);
		desiredCameraPos = new Vector3(0,CAMERA_Y_POSITION,CAMERA_Z_POSITION);
		cameraDir = new Vector3(0,1,0);
	}
	
	private void setContext (Context _c) {
		context = _c;
		prefs = context.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);	//Private preference store of the wallpaper.
		// With a null key every setting is read, but the reload and asteroid-respawn branches,
		// which need a non-null key, are skipped.
		onSharedPreferenceChanged(prefs, null);	//Initialize manually
		prefs.registerOnSharedPreferenceChangeListener(this); //OnSharedPreferenceChanged will be called if these change later.
	}
	
	public void onPause () {
	}
	
	public void onResume () {
	}
	
	public void onSurfaceCreated (GL10 gl, EGLConfig config) {
		
	}
	
	public void onSurfaceChanged (GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
		screenRatio = (float) w / h;	//Cast to floats, otherwise this would be integer division!
		screenWidth = w;
		screenHeight = h;
		
		// 320x480 gives about 0.667, so portrait; a square 1.0 also counts as portrait since the
		// test is strictly greater.
		IS_LANDSCAPE = (screenRatio > 1.0f);
		
		if (IS_LANDSCAPE)	ORBITAL_TILT = 10;
		else				ORBITAL_TILT = 15f;
		
		// Runs on every size change, before any asset loading, and leaves the matrix mode at
		// modelview.
		setRenderDefaults(gl);	//We set the GL10 state appropriately
		
		// oldGL starts null, so the first surface change always loads assets.
		if (gl != oldGL) {	//Test if we need to reload all our meshes and textures as we have a new GL10 context!
			Log.v("AsteroidBelt","Wallpaper recieved new GL10 instance, clearing textureManager!");
			oldGL = gl;
			
			meshManager.unload(gl);
			textureManager.unload(gl);
			precacheAssets(gl);
		}
		
		//Setting a new size resets the scene state.
		globalTime.reset();
		SceneSpawner.spawnPlanets(systemThingManager);
		SceneSpawner.spawnSun(systemThingManager);
		SceneSpawner.spawnAsteroids(asteroidThingManager,pref_asteroidSpeed,pref_asteroidStride);
		// Zero makes the next drawFrame refresh calendarInstance at once instead of waiting the
		// full interval.
		nextCalendarUpdate = 0.0f;
	}
	
	/**
	 * Called for a new GL instance, from checkAssetReload, and by GameRenderer after a
	 * NullPointerException; the background texture name comes from pref_background, so preferences
	 * must be read first.
	 */
	public void precacheAssets (GL10 gl) {
		//Meshes
		meshManager.createMeshFromFile(gl,"plane_16x16");
		meshManager.createMeshFromFile(gl,"planet");
		meshManager.createMeshFromFile(gl,"planet_s");
		meshManager.createMeshFromFile(gl,"ast1_l");
		meshManager.createMeshFromFile(gl,"ast2_l");
		meshManager.createMeshFromFile(gl,"ast3_l");
		meshManager.createMeshFromFile(gl,"abelt");
		meshManager.createMeshFromFile(gl,"orbit");
		
		//Textures
		textureManager.loadTextureFromPath(gl,pref_background);	//Background chosen in the preferences
		textureManager.loadTextureFromPath(gl,"sun",false);
		textureManager.loadTextureFromPath(gl,"sun_blend",false);
		textureManager.loadTextureFromPath(gl,"abelt",false);
		textureManager.loadTextureFromPath(gl,"orbit",false);
		textureManager.loadTextureFromPath(gl,"ast1_d");	//Diffuse
		textureManager.loadTextureFromPath(gl,"ast1_s",false);		//Specular
		textureManager.loadTextureFromPath(gl,"ast2_d");
		textureManager.loadTextureFromPath(gl,"ast2_s",false);
		textureManager.loadTextureFromPath(gl,"ast3_d");
		textureManager.loadTextureFromPath(gl,"ast3_s",false);
	}
	
	public void setRenderDefaults (GL10 gl) {
		//Configures the GL10 state machine to be the same across all rendering functions
		gl.glDisable(GL10.GL_DITHER);
		gl.glHint (GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glShadeModel (GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_NORMALIZE);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthMask(true);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		
		//Lighting defaults
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		
		// Each matrix stack ends at identity and the mode ends at modelview; updateCameraPosition
		// rebuilds projection and modelview every frame.
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}
	
	public void setTouchPos (float x, float y) {
	}
	
	/**
	 * Only stores the value; it takes effect on the next updateCameraPosition.
	 */
	public void updateOffset (float percentage) {
		homeOffsetPercentage = percentage;
	}
	
	/**
	 * Each frame the camera eases toward a target chosen by homeOffsetPercentage and is aimed at
	 * focalPoint. With 0.5 both offsets are 24*0.5-12 = 0 and 8*0.5-4 = 0, so the target is (0,
	 * -10, 8); with 0 it is (-12, -10, 4), with 1 it is (12, -10, 12).
	 */
	private void updateCameraPosition (GL10 gl, float timeDelta) {
		float xPos = ((CAMERA_X_RANGE * 2) * (homeOffsetPercentage)) - CAMERA_X_RANGE;	//How far to the side we're going based
		float zPos = ((CAMERA_Z_RANGE * 2) * (homeOffsetPercentage)) - CAMERA_Z_RANGE;	//on our home percentage.
		
		desiredCameraPos.set(xPos,CAMERA_Y_POSITION, CAMERA_Z_POSITION + zPos);
		
		// The camera closes this fraction of the remaining gap per frame: at a timeDelta of 0.016
		// and the default speed factor 0.66, about 3.7 percent. A zero delta while paused freezes
		// it.
		float lerpSpeed = timeDelta * 3.5f * pref_cameraSpeed;
		float xDelta = (desiredCameraPos.x - cameraPos.x) * lerpSpeed;
		float zDelta = (desiredCameraPos.z - cameraPos.z) * lerpSpeed;
		float yDelta = (desiredCameraPos.y - cameraPos.y) * lerpSpeed;
		
		cameraPos.x += xDelta;
		cameraPos.y += yDelta;
		cameraPos.z += zDelta;
		// In drawFrame cameraDir feeds updateVisibility; gluLookAt below aims at focalPoint
		// directly.
		cameraDir.x = focalPoint.x - cameraPos.x;	//Cheese method for cameraDir
		cameraDir.y = focalPoint.y - cameraPos.y;
		cameraDir.z = focalPoint.z - cameraPos.z;
		
		if (IS_LANDSCAPE)	cameraFOV = 60f;
		else				cameraFOV = 65f;
		// Horizontal angle is approximated as vertical FOV times aspect: portrait 320x480 gives
		// 65*0.667, about 43.3, and landscape 480x320 gives 60*1.5 = 90.
		horizontalFOV = cameraFOV*screenRatio;
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Near plane 2 and far plane 1000; geometry outside that depth range is clipped.
		GLU.gluPerspective(gl,cameraFOV,screenRatio,2f,1000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The up vector points mostly along +Z with a slight lean toward -X, while the camera
		// looks roughly along +Y.
		GLU.gluLookAt(gl,
				cameraPos.x,cameraPos.y,cameraPos.z,
				focalPoint.x,focalPoint.y,focalPoint.z,
				-0.2f,0.0f,1.0f);
	}
	
	/**
	 * Unloading and precaching happen here, with the GL instance given to drawFrame, because the
	 * preference callback that sets reloadAssets has no GL instance.
	 */
	private void checkAssetReload (GL10 gl) {
		if (reloadAssets) {
			meshManager.unload(gl);
			textureManager.unload(gl);
			precacheAssets(gl);
			reloadAssets = false;
		}
	}
	
	/**
	 * Called once per frame by GameRenderer after the surface exists; the asset reload comes first
	 * so nothing renders with unloaded meshes or textures.
	 */
	public void drawFrame (GL10 gl) {
		checkAssetReload(gl);
		//Handle Timedeltas
		globalTime.updateTime();
		float timeDelta = globalTime.sTimeDelta;
		// A zero delta freezes the camera, the calendar countdown and both ThingManagers while
		// frames are still drawn.
		if (isPaused) timeDelta = 0;
		
		updateCameraPosition(gl,timeDelta);
		updateCalendar(timeDelta);
		
		systemThingManager.update(timeDelta,false);
		asteroidThingManager.update(timeDelta,false);
		// Visibility is tested against this frame's camera, after updateCameraPosition has moved
		// it.
		asteroidThingManager.updateVisibility(cameraPos, cameraDir.angleZ(), cameraFOV*screenRatio);
		
		// Must follow updateCameraPosition, since the light position is transformed by the
		// modelview matrix current at this call.
		updateLightsAsteroidPosition(gl);
		gl.glClearColor(0,0,0,1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// Restored each frame because renderBackground leaves the blend function at GL_ONE,
		// GL_ZERO.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		asteroidThingManager.render(gl,textureManager,meshManager);
		
		gl.glDisable(GL10.GL_LIGHTING);	//No need to do lighting for the background!
		gl.glDepthMask(false);			//Don't write the background into the depth buffer
		// Drawn after the asteroids with the depth test still on, so the backdrop shows only where
		// no nearer asteroid already wrote depth.
		renderBackground(gl);
		gl.glDepthMask(true);			//Restore depth writes
		gl.glEnable(GL10.GL_LIGHTING);	//Re-enable lighting so things can be lit correctly
		
		// System things render last, over the background, whose depth was not written.
		systemThingManager.render(gl,textureManager,meshManager);
	}
	
	/**
	 * Draws the opaque backdrop: GL_ONE, GL_ZERO replaces the framebuffer color without blending.
	 * The plane sits at focalPoint times 2.5, (-62.5, 625, -187.5), tilted -15 degrees about X and
	 * -12 about Y, then scaled by the orientation padding.
	 */
	private void renderBackground (GL10 gl) {
		gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ZERO);
		Mesh m = meshManager.getMeshByName(gl,"plane_16x16");
		textureManager.bindTextureID(gl,pref_background);
		
		gl.glPushMatrix();
		
		gl.glTranslatef(focalPoint.x * 2.5f,focalPoint.y * 2.5f,focalPoint.z * 2.5f);
		gl.glRotatef(-15f, 1f, 0f, 0f);	//tilt the background plane a bit
		gl.glRotatef(-12f,0f,1f,0f);
		
		if (IS_LANDSCAPE)	gl.glScalef(BG_PADDING_LANDSCAPE,BG_PADDING_LANDSCAPE,BG_PADDING_LANDSCAPE);
		else				gl.glScalef(BG_PADDING_PORTRAIT,BG_PADDING_PORTRAIT,BG_PADDING_PORTRAIT);
		
		m.render(gl);
		gl.glPopMatrix();
	}
	
	/**
	 * drawFrame calls this after the camera matrix is loaded, so LIGHT0 sits at a fixed place in
	 * the scene.
	 */
	public static void updateLightsAsteroidPosition (GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, light_asteroidposition, 0);
	}
	
	/**
	 * setRenderDefaults enables only LIGHT0; this sets LIGHT1's position under the current
	 * modelview.
	 */
	public static void updateLightsSunPosition (GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, light_sunposition,0);
	}
	
	/**
	 * Sets LIGHT1's colors together with a fully white material of shininess 12; the material
	 * calls replace whatever material was set before, for both faces.
	 */
	public static void updateLightsSun (GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_AMBIENT,	sun_ambientLight,0);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE,	sun_diffuseLight,0);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_SPECULAR,	sun_specularLight,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT,	sunmat_ambient,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,	sunmat_diffuse,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR,	sunmat_specReflection,0);
		gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 12f);
	}
	
	/**
	 * Configures LIGHT0 for diffuse-only light: ambient and specular black, diffuse bluish white,
	 * material shininess 0. It and updateLightsSpecular write the same light and material, so
	 * whichever runs last wins.
	 */
	public static void updateLightsDiffuse (GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT,	diff_ambientLight,0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE,	diff_diffuseLight,0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR,	diff_specularLight,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT,	diffmat_ambient,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,	diffmat_diffuse,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR,	diffmat_specReflection,0);
		gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 0f);
	}
	
	/**
	 * LIGHT0 gives only white specular light here, with diffuse and ambient black, so things drawn
	 * after this call get highlights alone.
	 */
	public static void updateLightsSpecular (GL10 gl) {
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT,	spec_ambientLight,0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE,	spec_diffuseLight,0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR,	spec_specularLight,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT,	specmat_ambient,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,	specmat_diffuse,0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR,	specmat_specReflection,0);
		gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 12f);
	}
	
	/**
	 * Returns null until updateCalendar has run once; because onSurfaceChanged zeroes the
	 * countdown, the first drawFrame after a surface change fills it.
	 */
	public static Calendar getCalendarInstance () {
		return calendarInstance;
	}
	
	/**
	 * With an interval of 3 and 0.016 per frame, the countdown runs out about every 188 frames;
	 * leftover negative time is dropped, not carried over.
	 */
	private void updateCalendar(float timeDelta) {
		nextCalendarUpdate -= timeDelta;
		if (nextCalendarUpdate <= 0f) {
			calendarInstance = Calendar.getInstance();
			nextCalendarUpdate = CALENDAR_UPDATE_INTERVAL;
		}
	}

	/**
	 * Reads every setting on each change whatever the key, so one change also re-runs
	 * showPlanetsFromPrefs and its spawn or clear calls; only asset reloads and asteroid respawns
	 * depend on the key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences _prefs, String key) {
		Log.v("AsteroidBelt","Wallpaper Preference Changed: " + key);	//Log all changes
		
		pref_superFastDay		 = _prefs.getBoolean("pref_superfastday", false);
		
		cameraSpeedFromPrefs(_prefs);
		backgroundFromPrefs(_prefs);
		asteroidSpeedFromPrefs(_prefs);
		asteroidCountFromPrefs(_prefs);
		orbitDirectionFromPrefs(_prefs);
		orbitMultiplierFromPrefs(_prefs);
		showPlanetsFromPrefs(_prefs);
		ringColorFromPrefs(_prefs);
		
		//Reload textures and meshes?
		if (key != null && (key.contentEquals("pref_usemipmaps") || key.contentEquals("pref_background")) ){
			textureManager.updatePrefs();
			reloadAssets = true;	//Assets will be reloaded in drawFrame only.
		}
		else
		
		//Asteroids count/speed changed. Destroy all our asteroids and spawn new ones!
		if (key != null && (key.contentEquals("pref_asteroidspeed") || key.contentEquals("pref_asteroidcount")) ) {
			
			// Removes every thing with targetname "asteroid" and spawns a new set with the speed
			// and stride just parsed above.
			asteroidThingManager.clearByTargetname("asteroid");
			SceneSpawner.spawnAsteroids(asteroidThingManager,pref_asteroidSpeed,pref_asteroidStride);
		}
	}
	
	private void backgroundFromPrefs (SharedPreferences _prefs) {
		pref_background = _prefs.getString("pref_background", "bg1");
	}
	
	private void ringColorFromPrefs (SharedPreferences _prefs) {
		//Decoding back into vector4 goes like this
		pref_ringColor.set(_prefs.getString("pref_ringcolor", WallpaperSettings.DEFAULT_RING_COLOR),0,1);
	}
	
	private void cameraSpeedFromPrefs (SharedPreferences _prefs) {
		// "1" gives 1*0.33+0.33 = 0.66, "0" gives 0.33 and "2" gives 0.99; a non-numeric string
		// throws NumberFormatException out of the listener.
		pref_cameraSpeed = Float.parseFloat(_prefs.getString("pref_cameraspeed", "1")) * 0.33f + 0.33f;
	}
	
	/**
	 * "0" gives 0.5 and "2" gives 1.5; a non-numeric string throws NumberFormatException.
	 */
	private void asteroidSpeedFromPrefs (SharedPreferences _prefs) {
		//The default of 1 results in a speed of 1.0f
		pref_asteroidSpeed = Float.parseFloat(_prefs.getString("pref_asteroidspeed", "1")) * 0.5f + 0.5f;
	}
	
	private void asteroidCountFromPrefs (SharedPreferences _prefs) {
		// Integer.parseInt throws NumberFormatException on a non-integer string such as "1.5".
		pref_asteroidStride = Integer.parseInt(_prefs.getString("pref_asteroidcount", "1"));
	}
	
	private void orbitDirectionFromPrefs (SharedPreferences _prefs) {
		pref_orbitDirection = Float.parseFloat(_prefs.getString("pref_orbitdirection", "-1"));
	}
	
	private void orbitMultiplierFromPrefs (SharedPreferences _prefs) {
		pref_orbitMultiplier = Float.parseFloat(_prefs.getString("pref_orbitmultiplier", "1.0"));
	}
	
	/**
	 * Maps the pref_systemdisplay setting to the three show flags, then adds or removes sun and
	 * planet things to match.
	 */
	private void showPlanetsFromPrefs (SharedPreferences _prefs) {
		String svalue = _prefs.getString("pref_systemdisplay", "0");
		int displaySetting = Integer.parseInt(svalue);  //0 = Planets/orbit lines/sun,
														//1 = Planets/no orbit lines/sun
														//2 = Sun only
														//anything else = nothing at all
		if (displaySetting == 0) {
			pref_showPlanets = true;
			pref_showOrbitLines = true;	
			pref_showSun = true;
		}
		else if (displaySetting == 1) {
			pref_showPlanets = true;
			pref_showSun = true;
			pref_showOrbitLines = false;
		}
		else if (displaySetting == 2) {
			pref_showPlanets = false;
			pref_showOrbitLines = false;	
			pref_showSun = true;
		}
		else {
			pref_showPlanets = false;
			pref_showOrbitLines = false;	
			pref_showSun = false;
		}
		
		// Planets and sun are cleared only when some exist; when shown, spawnPlanets and spawnSun
		// are called on every preference change, not only when this setting moves.
		if (!pref_showPlanets) {
			if (systemThingManager.countByTargetname("planet") > 0) {
				systemThingManager.clearByTargetname("planet");
			}
		}
		else {
			SceneSpawner.spawnPlanets(systemThingManager);
		}
		
		if (!pref_showSun) {
			if (systemThingManager.countByTargetname("sun") > 0) {
				systemThingManager.clearByTargetname("sun");
			}
		}
		else {
			SceneSpawner.spawnSun(systemThingManager);
		}
	}
}
