/*
 * On each apply, feeds the planet shader the unit direction from the planet toward
 * AsteroidScene.center, rotated into view space.
 */
package valrarix.asteroid_free;

import valrarix._engine30.Matrix4;
import valrarix._engine30.RenderContext;
import valrarix._engine30.VertexAttributes;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderSetup;
import valrarix._engine30.Vector3;

class PlanetLayer extends ShaderSetup {

    final Planet planet;
    Vector3 direction = new Vector3();
    
    PlanetLayer(Planet planet, SceneObject parent) {
        super(parent);
        this.planet = planet;
    }

    @Override
    public void apply(RenderContext context, VertexAttributes pass) {
        // The direction is center minus the planet position, so it points from the planet to the
        // center.
        Matrix4 matrix = context.getViewMatrix();
        direction.copyFrom(AsteroidScene.center);
        direction.subtract(planet.position);
        // Done per frame because both the view matrix and planet position change; direction is
        // reused to avoid allocation.
        matrix.transform(direction, direction);
        direction.normalize();
        
        // Slots 48 and 32 both receive the same vector, built the same way.
        pass.setVector(48, direction);
        
        direction.copyFrom(AsteroidScene.center);
        direction.subtract(planet.position);
        matrix.transform(direction, direction);
        direction.normalize();
        
        pass.setVector(32, direction);
    }

}
