/*
 * One asteroid. The constructor picks a random unit spin axis, a spin speed and a non-uniform
 * scale, and attaches an AsteroidRenderer for per-draw shader values. update advances the spin and
 * wraps x to the opposite edge once the asteroid leaves a range that widens with y. applyTransform
 * builds the model matrix in a single static matrix shared by all asteroids, which every call
 * resets with setIdentity before use.
 */
package valrarix.asteroid_free;

import valrarix._engine30.GlApi;
import valrarix._engine30.Matrix4;
import valrarix._engine30.RandomUtil;
import valrarix._engine30.RenderContext;
import valrarix._engine30.SceneObject;
import valrarix._engine30.Vector3;

import javax.microedition.khronos.opengles.GL10;

public class Asteroid extends SceneObject {
    
    private static final Matrix4 transform = new Matrix4();
    
    public String specularTexture = null;
    private float spinSpeed = 0;
    
    public Asteroid() {
    
        shaderName = "asteroid";
        
        float x = RandomUtil.randomFloat(-1f, 1f);
        float y = RandomUtil.randomFloat(-1f, 1f);
        float z = RandomUtil.randomFloat(-1f, 1f);
        
        // Scales the random vector to unit length so it can serve as the rotation axis.
        float lengthReciprocal = 1.0f / Vector3.length(x, y, z);
        
        orientation.x = x * lengthReciprocal;
        orientation.y = y * lengthReciprocal;
        orientation.z = z * lengthReciprocal;
        
        // Degrees per unit of frame time; update keeps the angle below 360.
        spinSpeed = RandomUtil.randomFloat(16f, 64f);
        
        float scaleX = RandomUtil.randomFloat(0.66f, 1f);
        float scaleY = RandomUtil.randomFloat(0.66f, 1f);
        float scaleZ = RandomUtil.randomFloat(0.66f, 1f);
        
        scale.set(scaleX, scaleY, scaleZ);
        
        float bounding = scaleX;
        if (scaleY > bounding) bounding = scaleY;
        if (scaleZ > bounding) bounding = scaleZ;
        
        // Five times the largest axis scale: scales of 0.7, 0.9 and 0.8 give 4.5. The same radius
        // feeds computeRadius in update.
        radius = 5f * bounding;
        
        shaderSetup = new AsteroidRenderer(this, this);
    }
    
    public static float computeRadius(float position, float size) {
    
        // Linear in position: (position + 10) * horizontalFieldOfView / 90 + 12 + size. Position
        // 0, horizontalFieldOfView 90 and size 5 give 10 + 12 + 5 = 27.
        return (position + 10f) * (AsteroidScene.horizontalFieldOfView / 90f) + 12f + size;
    }
    
    @Override
    public void update(float frameTime) {
    
        super.update(frameTime);
        
        // Uses the current y and this asteroid's radius, while the factory spawned with size 2, so
        // the wrap range is slightly wider than the spawn range.
        float outerRange = computeRadius(position.y, radius);
        
        orientation.angle += spinSpeed * frameTime;
        orientation.angle = orientation.angle % 360f;
        
        // wrap around to the other side of the field
        if (position.x > outerRange) {
        
            position.x = -outerRange;
        }
        else if (position.x < -outerRange) {
        
            position.x = outerRange;
        }
    }
    
    @Override
    public void render(RenderContext context) {
    
        GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        drawModel(context, meshName, textureName, shaderName, null, shaderSetup);
    }

    @Override
    protected void applyTransform(RenderContext context) {
    
        transform.setIdentity();
        transform.translate(position.x, position.y, position.z);
        transform.scale(scale.x, scale.y, scale.z);
        transform.rotate(orientation.angle, orientation.x, orientation.y, orientation.z);
        
        context.setModelMatrix(transform);
    }
}
