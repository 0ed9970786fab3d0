/*
 * Screen-saver entry point that gives the shared engine an AsteroidScene built on the context from
 * AppResources.
 */
package valrarix.asteroid_free;

import valrarix._engine30.AppResources;
import valrarix._engine30.BaseDreamService;
import valrarix._engine30.SceneBase;

public class DreamService extends BaseDreamService {
    
    @Override
    protected SceneBase buildScene() {
        return new AsteroidScene(AppResources.getContext());
    }
}
