package valrarix._engine30;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A live wallpaper that draws the scene from buildScene on an ES 2.0 surface: each engine builds
 * its own scene and hands it the surface, its visibility and the home-screen offset.
 */
public abstract class BaseWallpaperService extends WallpaperService {

	protected abstract SceneBase buildScene();

	@Override
	public Engine onCreateEngine() {
		AppResources.init(this);
		return new SceneEngine();
	}

	public class SceneEngine extends Engine {
		public final SceneBase scene = buildScene();
		private SceneView view;

		/**
		 * A GLSurfaceView drawing on the engine's surface instead of a window of its own.
		 */
		class SceneView extends GLSurfaceView {
			SceneView() {
				super(BaseWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void destroy() {
				onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			view = new SceneView();
			view.setEGLContextClientVersion(2);
			view.setRenderer(scene);
			scene.onCreate();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			view.surfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			view.surfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			view.surfaceDestroyed(holder);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				scene.onResume();
				view.onResume();
			}
			else {
				view.onPause();
				scene.onPause();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			scene.onScroll(xOffset, xPixelOffset);
		}

		@Override
		public void onDestroy() {
			view.destroy();
			scene.onDestroy();
			super.onDestroy();
		}
	}
}
