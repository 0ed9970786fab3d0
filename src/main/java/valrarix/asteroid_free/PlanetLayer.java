package valrarix.asteroid_free;

import valrarix._engine30.Matrix4;
import valrarix._engine30.RenderContext;
import valrarix._engine30.VertexAttributes;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderSetup;
import valrarix._engine30.Vector3;

/**
 * Supplies view-space direction vectors from the planet toward the scene centre for the planet
 * shader.
 */
class PlanetLayer extends ShaderSetup {

    final Planet planet;
    Vector3 transform = new Vector3();
    
    PlanetLayer(Planet planet, SceneObject parent) {
        super(parent);
        this.planet = planet;
    }

    @Override
    public void apply(RenderContext context, VertexAttributes pass) {
        Matrix4 matrix = context.getViewMatrix();
        transform.copyFrom(AsteroidScene.center);
        transform.subtract(planet.position);
        // Done per frame because both the view matrix and planet position change; transform is
        // reused to avoid allocation.
        matrix.transform(transform, transform);
        transform.normalize();
        
        pass.setVector(48, transform);
        
        transform.copyFrom(AsteroidScene.center);
        transform.subtract(planet.position);
        matrix.transform(transform, transform);
        transform.normalize();
        
        // Same vector as slot 48, recomputed identically.
        pass.setVector(32, transform);
    }

}
