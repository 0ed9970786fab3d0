/*
 * Live-wallpaper entry point. buildScene goes through createScene, which builds an AsteroidScene
 * on the application context, and onCreateEngine turns on touch events for the engine the base
 * class makes.
 */
package valrarix.asteroid_free;

import valrarix._engine30.BaseWallpaperService;
import valrarix._engine30.SceneBase;

public class WallpaperService extends BaseWallpaperService {
	
    @Override
	protected SceneBase buildScene() {    	
    	return createScene();
    }
    
    protected AsteroidScene createScene() {
    	return new AsteroidScene(getApplicationContext());
    }
    
    @Override
	public Engine onCreateEngine() {  
    	Engine e = super.onCreateEngine();
    	
        e.setTouchEventsEnabled(true);
    	
    	return e;
	}
}
