/*
 * Turns drawable resources into GL texture ids and caches them by name, so each name is uploaded
 * once until unload deletes them all. getTextureID and bindTextureID both go through the
 * two-argument loader with the current mipmap setting. updatePrefs affects only textures loaded
 * after it.
 */
package valrarix._engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GL texture ids by drawable name, loaded on first use. Mipmapping follows pref_usemipmaps in
 * "WallpaperPrefs" unless the loader says otherwise.
 */
public class TextureManager {
	private final Context context;
	private final HashMap<String, Integer> textureIds = new HashMap<>();
	/**
	 * Read at construction and again by each updatePrefs call; true when the preference is
	 * missing.
	 */
	private boolean useMipmaps = true;

	public TextureManager(Context context) {
		this.context = context;
		updatePrefs();
	}

	public void updatePrefs() {
		useMipmaps = context.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).getBoolean("pref_usemipmaps", true);
	}

	public int loadTextureFromPath(GL10 gl, String name) {
		return loadTextureFromPath(gl, name, useMipmaps);
	}

	public int loadTextureFromPath(GL10 gl, String name, boolean mipmaps) {
		// The cache is keyed by name alone, so a texture first loaded without mipmaps is returned
		// as it is even when later asked for with them.
		Integer loaded = textureIds.get(name);
		if (loaded != null) {
			return loaded;
		}
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		// Set before texImage2D so that the upload of level 0 builds the mipmap chain.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, mipmaps ? GL10.GL_TRUE : GL10.GL_FALSE);
		// A mipmapped minifying filter needs that chain; with only level 0 it would leave the
		// texture incomplete, so plain linear filtering is used instead.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				mipmaps ? GL10.GL_LINEAR_MIPMAP_NEAREST : GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		int resource = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels are in GL once texImage2D returns, so the bitmap's memory can be released at
		// once.
		bitmap.recycle();
		textureIds.put(name, id[0]);
		return id[0];
	}

	public int getTextureID(GL10 gl, String name) {
		return loadTextureFromPath(gl, name);
	}

	public void bindTextureID(GL10 gl, String name) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, getTextureID(gl, name));
	}

	/**
	 * Deletes every loaded texture from gl.
	 */
	public void unload(GL10 gl) {
		// glDeleteTextures takes an int array, so the cached ids are copied out; with an empty
		// cache it deletes zero textures.
		int[] ids = new int[textureIds.size()];
		int i = 0;
		for (int id : textureIds.values()) {
			ids[i++] = id;
		}
		gl.glDeleteTextures(ids.length, ids, 0);
		textureIds.clear();
	}
}
