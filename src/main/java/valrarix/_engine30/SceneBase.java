package valrarix._engine30;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A scene drawn on an ES 2.0 surface. As the surface's renderer it builds a new RenderContext for
 * each new GL context, runs setupScene once the size is known, and draws about getFrameRate()
 * frames a second.
 */
public abstract class SceneBase implements GLSurfaceView.Renderer {
	protected final Context context;
	public RenderContext renderContext = new RenderContext();

	private int width = 1, height = 1;
	private long lastFrameNanos = 0;

	public SceneBase(Context context) {
		this.context = context;
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * A new GL context: whatever the old one held is gone.
	 */
	public void onSurfaceCreated() {
		renderContext = new RenderContext();
	}

	protected void setupScene() {
	}

	public abstract void drawFrame();

	public abstract float getFrameRate();

	/**
	 * offset runs from 0 (first home screen) to 1 (last).
	 */
	public void onScroll(float offset, float width) {
	}

	public boolean isPortrait() {
		return height > width;
	}

	public float getAspectRatio() {
		return (float) width / height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		onSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		GLES20.glViewport(0, 0, width, height);
		setupScene();
	}

	/**
	 * Waits out what is left of the frame's share of a second, then draws.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		long wait = lastFrameNanos + (long) (1e9f / getFrameRate()) - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrameNanos = System.nanoTime();
		drawFrame();
	}
}
