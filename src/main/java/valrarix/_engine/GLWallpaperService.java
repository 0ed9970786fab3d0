package valrarix._engine;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

/**
 * The ES 1.x wallpaper service base; only its Renderer, what such a wallpaper draws with, is used
 * here.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}
}
