/*
 * Hosts the scene in a GLSurfaceView: the inner GameRenderer receives GLSurfaceView's callbacks
 * and forwards them to one IsolatedRenderer, and the view forwards pause and resume through it.
 * Frames are drawn only after onSurfaceCreated has set wasCreated.
 */
package valrarix.asteroid_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class RenderSurfaceView extends GLSurfaceView {

	GameRenderer gameRenderer;	//A reference so onPause and onResume can be passed on to the renderer
	
	boolean isPaused = false;	//Stores whether the view currently thinks it's paused or not
	Context context;
	
	/**
	 * The renderer is created and attached here, since setRenderer is the call that starts
	 * GLSurfaceView's rendering thread.
	 */
	public RenderSurfaceView(Context _c, AttributeSet attrs) {
		super(_c, attrs);
		
		context = _c;
		isPaused = false;
		
		//Create our GLRenderer
		gameRenderer = new GameRenderer();
		setRenderer(gameRenderer);
	}

	@Override
	public void onPause(){
		super.onPause();
		gameRenderer.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		gameRenderer.onResume();
    }
	
	class GameRenderer implements GLSurfaceView.Renderer {	//Inner class, used for animating
		
		SharedPreferences prefs;
		boolean wasCreated = false;		//Set once the surface has been created; frames are only drawn after that

		IsolatedRenderer renderer;	//Contains actual up-to-date GL stuff
		
		public GameRenderer() {
			super();
			
			//Get the view's context, needed for some of our stuff like TextureManager
			context = getContext();
			renderer = new IsolatedRenderer(context);
		}
		
		@Override
		public void onSurfaceCreated(GL10 gl,EGLConfig config) {
			renderer.onSurfaceCreated(gl, config);
			wasCreated = true;
		}
		
		@Override
		public void onSurfaceChanged(GL10 gl,int w, int h) {
			renderer.onSurfaceChanged(gl, w, h);
		}
		
		public void onPause () {
			renderer.onPause();
		}
		
		public void onResume () {
			renderer.onResume();
		}
		
		@Override
		public void onDrawFrame(GL10 gl) {
			boolean created;
			synchronized (this) {created = wasCreated;}
			if (created) {
				try {
					renderer.drawFrame(gl);
					gl.glFinish();	//Make sure the graphics pipeline is all done with whatever we just sent it.
				}
				catch (NullPointerException e) {
					e.printStackTrace();
					renderer.precacheAssets(gl);	//Reload the assets
				}
			}
		}
	}
}
