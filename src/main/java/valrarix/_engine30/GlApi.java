package valrarix._engine30;

import android.opengl.GLES20;

/**
 * The GL state calls the scene makes, over GLES20; GL10 constants have the same values.
 */
public class GlApi {
	public static final GlApi instance = new GlApi();

	public void blendFunc(int source, int destination) {
		GLES20.glBlendFunc(source, destination);
	}

	public void depthMask(boolean write) {
		GLES20.glDepthMask(write);
	}

	public void enable(int capability) {
		GLES20.glEnable(capability);
	}

	public void disable(int capability) {
		GLES20.glDisable(capability);
	}

	public void clear(int mask) {
		GLES20.glClear(mask);
	}
}
