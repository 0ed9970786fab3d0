/*
 * Ties the scene's lifecycle to the dream's: it is built with its view on attach, resumed and
 * paused with dreaming, and destroyed on detach.
 */
package valrarix._engine30;

import android.opengl.GLSurfaceView;
import android.service.dreams.DreamService;

/**
 * A daydream that shows the scene from buildScene full screen on an ES 2.0 surface while
 * dreaming.
 */
public abstract class BaseDreamService extends DreamService {
	public SceneBase scene;
	private GLSurfaceView view;

	protected abstract SceneBase buildScene();

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		AppResources.init(this);
		setInteractive(false);
		setFullscreen(true);
		scene = buildScene();
		view = new GLSurfaceView(this);
		view.setEGLContextClientVersion(2);
		view.setRenderer(scene);
		setContentView(view);
		scene.onCreate();
	}

	@Override
	public void onDreamingStarted() {
		super.onDreamingStarted();
		// The scene resumes before the view's render thread restarts, and on stop the view pauses
		// before the scene does.
		scene.onResume();
		view.onResume();
	}

	@Override
	public void onDreamingStopped() {
		view.onPause();
		scene.onPause();
		super.onDreamingStopped();
	}

	@Override
	public void onDetachedFromWindow() {
		scene.onDestroy();
		super.onDetachedFromWindow();
	}
}
