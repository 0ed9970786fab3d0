/*
 * Adapts GLWallpaperService.Renderer calls onto an IsolatedRenderer and draws only after a surface
 * has been created. release drops the renderer and clears the flag, so later frames return early.
 */
package valrarix.asteroid_free;

import android.content.Context;
import android.content.SharedPreferences;

import valrarix._engine.GLWallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class WallpaperRenderer implements GLWallpaperService.Renderer {
	SharedPreferences prefs;
	boolean wasCreated = false;
	Context context;

	IsolatedRenderer renderer;
	
	public WallpaperRenderer(Context c)
	{
		context = c;
		renderer = new IsolatedRenderer(c);
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		renderer.onSurfaceCreated(gl, config);
		wasCreated = true;
	}
	
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		renderer.onSurfaceChanged(gl, w, h);
	}
	
	public void release()
	{
		renderer = null;
		wasCreated = false;
	}

	public void updateOffset(float percentage) {
		renderer.updateOffset(percentage);
	}
	
	public void setTouchPos(float x, float y) {
		renderer.setTouchPos(x, y);
	}
	
	public void onDrawFrame(GL10 gl)
	{
		synchronized(this) {
			if (wasCreated != true) {
				return;
			}
		}
		
		try
		{
			renderer.drawFrame(gl);
			
			// Blocks until every queued GL command has finished before the frame returns.
			gl.glFinish();
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
			// reload assets so a later frame can draw again
			renderer.precacheAssets(gl);
		}
	}
}
