/*
 * The start: under Robolectric it does the Android system's part for each component and prints
 * one line of what each shows. It creates the live wallpaper service and its engine, gives the
 * engine a 480x800 surface, makes it visible, scrolls it and draws frames through the engine's
 * own renderer (its GLSurfaceView thread cannot get a surface here, so the start calls the
 * renderer as that thread would); starts the daydream in a window of its own the same way;
 * launches the how-to, upsell and settings screens; and drives the preview screen's ES 1.x
 * renderer with the GL stand-in. Not part of the test run:
 *   mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package valrarix.asteroid_free;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.internal.policy.PhoneWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import valrarix._engine30.BaseWallpaperService;
import valrarix._engine30.SceneBase;
import valrarix._engine30.Vector3;
import valrarix._engine30.ViewIds;
import valrarix.stubs.StandInGL;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		wallpaper();
		dream();
		howTo();
		upsell();
		settings(SettingsActivity.class, "Settings");
		preview();
		settings(WallpaperSettings.class, "Older settings");
	}

	/**
	 * The live wallpaper as the system shows it: the service, its engine on a visible 480x800
	 * surface, and the engine's renderer called as its GL thread would, up to the first frame.
	 */
	static BaseWallpaperService.SceneEngine showWallpaper() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		BaseWallpaperService.SceneEngine engine = (BaseWallpaperService.SceneEngine) service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		engine.scene.onSurfaceCreated(null, null);
		engine.scene.onSurfaceChanged(null, 480, 800);
		return engine;
	}

	/**
	 * The daydream as the system starts it: a window of its own, attached, dreaming, and its
	 * surface's renderer called up to the first frame.
	 */
	static DreamService startDream() {
		DreamService dream = Robolectric.setupService(DreamService.class);
		PhoneWindow window = new PhoneWindow(dream);
		window.setCallback(dream);
		window.setWindowManager(dream.getSystemService(WindowManager.class), null, "dream");
		ReflectionHelpers.setField(android.service.dreams.DreamService.class, dream, "mWindow", window);
		window.getWindowManager().addView(window.getDecorView(), window.getAttributes());
		dream.onAttachedToWindow();
		dream.onDreamingStarted();
		dream.scene.onSurfaceCreated(null, null);
		dream.scene.onSurfaceChanged(null, 480, 800);
		return dream;
	}

	/**
	 * The preview screen with its renderer on the GL stand-in at 480x800, as the GLSurfaceView's
	 * thread would start it.
	 */
	static RenderSurfaceView.GameRenderer showPreview(TestActivity activity, StandInGL gl) {
		RenderSurfaceView.GameRenderer renderer = activity.renderSurfaceView.gameRenderer;
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 480, 800);
		return renderer;
	}

	private static void wallpaper() {
		BaseWallpaperService.SceneEngine engine = showWallpaper();
		AsteroidScene scene = (AsteroidScene) engine.scene;
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, -1440, 0);
		draw(scene, 30);
		System.out.println("Live wallpaper: " + describe(scene) + ", after a scroll to the last home screen");
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	private static void dream() {
		DreamService dream = startDream();
		AsteroidScene scene = (AsteroidScene) dream.scene;
		draw(scene, 10);
		System.out.println("Daydream (" + (dream.isFullscreen() ? "full screen" : "windowed") + "): " + describe(scene));
		dream.onDreamingStopped();
		dream.onDetachedFromWindow();
	}

	static void draw(SceneBase scene, int frames) {
		for (int i = 0; i < frames; i++) {
			scene.onDrawFrame(null);
		}
	}

	private static String describe(AsteroidScene scene) {
		Vector3 eye = scene.renderContext.getCamera().getEyePosition();
		return String.format("AsteroidScene at 480x800 shows %d planets and the belt, %d sun and %d asteroids;"
				+ " camera eye at (%.1f, %.1f, %.1f)", scene.planets.count("planet") - 1, scene.planets.count("sun"),
				scene.asteroids.count("asteroid"), eye.x, eye.y, eye.z);
	}

	private static void howTo() {
		HowToActivity activity = Robolectric.buildActivity(HowToActivity.class).setup().get();
		activity.findViewById(ViewIds.button_upgrade).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("How-to (launcher): \"" + text(activity, ViewIds.TextView06) + "\" - "
				+ text(activity, ViewIds.howto_description) + " Buttons: " + text(activity, ViewIds.button_takeme) + ", "
				+ text(activity, ViewIds.button_upgrade) + " (opens " + next.getComponent().getShortClassName() + "), "
				+ text(activity, ViewIds.button_close));
	}

	private static void upsell() {
		UpsellActivity activity = Robolectric.buildActivity(UpsellActivity.class).setup().get();
		activity.findViewById(ViewIds.button_web).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Upsell: \"" + text(activity, ViewIds.upsell_title) + "\" - " + text(activity, ViewIds.upsell_desc)
				+ " / " + text(activity, ViewIds.upsell_bullet1) + " / " + text(activity, ViewIds.upsell_bullet5)
				+ " Button " + text(activity, ViewIds.button_web) + " opens " + next.getData());
	}

	private static void settings(Class<? extends PreferenceActivity> type, String label) {
		PreferenceActivity activity = Robolectric.buildActivity(type).setup().get();
		PreferenceScreen screen = activity.getPreferenceScreen();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			titles.append(i == 0 ? "" : ", ").append(screen.getPreference(i).getTitle());
		}
		screen.findPreference("pref_ringcolor").performClick(screen);
		System.out.println(label + " (" + type.getSimpleName() + "): " + titles + "; the ring colour opens a "
				+ (android.app.Dialog.class.isInstance(org.robolectric.shadows.ShadowDialog.getLatestDialog())
						? "colour dialog" : "nothing"));
	}

	private static void preview() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		StandInGL gl = new StandInGL();
		RenderSurfaceView.GameRenderer renderer = showPreview(activity, gl);
		activity.findViewById(R.id.button_5).performClick();
		for (int i = 0; i < 30; i++) {
			renderer.onDrawFrame(gl.gl);
			sleep(33);
		}
		IsolatedRenderer isolated = renderer.renderer;
		System.out.println(String.format("Preview (TestActivity, ES 1.x): %d planets and the belt, %d sun, %d asteroids,"
				+ " %d draw calls in 30 frames, %d textures loaded; button 5 moved the camera to (%.1f, %.1f, %.1f)",
				isolated.systemThingManager.countByTargetname("planet") - 1, isolated.systemThingManager.countByTargetname("sun"),
				isolated.asteroidThingManager.countByTargetname("asteroid"), gl.calls("glDrawArrays"), gl.liveTextures(),
				isolated.cameraPos.x, isolated.cameraPos.y, isolated.cameraPos.z));
		activity.findViewById(R.id.button_settings).performClick();
		System.out.println("Preview settings button opens "
				+ shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
