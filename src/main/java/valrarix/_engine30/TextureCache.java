package valrarix._engine30;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.HashMap;

/**
 * GL textures by name, decoded from the drawable of that name the first time it is loaded or
 * bound.
 */
public class TextureCache {
	private final HashMap<String, Integer> handles = new HashMap<>();

	public void load(String name) {
		loadTexture(name, true);
	}

	public int loadTexture(String name, boolean mipmaps) {
		Integer handle = handles.get(name);
		if (handle != null) {
			return handle;
		}
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
				mipmaps ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		Bitmap bitmap = BitmapFactory.decodeResource(AppResources.getResources(),
				AppResources.getResourceId(name, "drawable"));
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		if (mipmaps) {
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
		}
		handles.put(name, ids[0]);
		return ids[0];
	}

	/**
	 * Binds to the active texture unit, loading the texture with mipmaps on first use.
	 */
	public void bind(String name) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, loadTexture(name, true));
	}
}
