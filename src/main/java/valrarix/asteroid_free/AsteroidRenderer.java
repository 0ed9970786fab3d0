/*
 * Per-draw shader setup for one asteroid. It takes the direction from the asteroid to the light
 * and the direction from the asteroid to the point midway between the light and the camera eye.
 * Both are turned into view space, normalized and handed to the shader, and then the asteroid's
 * specular texture is bound.
 */
package valrarix.asteroid_free;

import valrarix._engine30.Matrix4;
import valrarix._engine30.RenderContext;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderSetup;
import valrarix._engine30.Vector3;
import valrarix._engine30.VertexAttributes;

class AsteroidRenderer extends ShaderSetup {
        
    final Asteroid asteroid;
    
    /**
     * One scratch vector is overwritten for the second direction after the first has been passed
     * to the shader.
     */
    Vector3 scratch = new Vector3();
        
    AsteroidRenderer(Asteroid asteroid, SceneObject parent) {
        
        super(parent);
        
        this.asteroid = asteroid;
    }
    
    @Override
    public void apply(RenderContext r, VertexAttributes v) {

        Matrix4 m = r.getViewMatrix();

        // direction from the asteroid to the light, in view space
        scratch.copyFrom(AsteroidScene.lightPosition);
        scratch.subtract(asteroid.position);
        m.transform(scratch, scratch);
        scratch.normalize();
        v.setVector(48, scratch);

        // direction from the asteroid to the midpoint of light and camera, in view space
        scratch.copyFrom(AsteroidScene.lightPosition);
        // This is the midpoint of the light and eye positions, taken before subtracting the
        // asteroid's position.
        scratch.add(r.getCamera().getEyePosition());
        scratch.scale(0.5f);
        scratch.subtract(asteroid.position);
        m.transform(scratch, scratch);
        scratch.normalize();
        v.setVector(32, scratch);

        v.setInt(20, 1);
        r.textures.bind(asteroid.specularTexture);
    }
}
