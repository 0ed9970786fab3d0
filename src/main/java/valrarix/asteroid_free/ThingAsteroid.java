/*
 * An asteroid that tumbles about a random unit axis at a random rate, moves by the base Thing
 * update, and wraps horizontally inside a range that widens or narrows with its height. The
 * constructor fixes axis, spin rate and a non-uniform scale whose largest axis sets vis_width,
 * which also pads the wrap range. Rendering draws a diffuse pass and, if a specular texture is
 * set, an additive second pass of the same mesh under the same transform.
 */
package valrarix.asteroid_free;

import valrarix._engine.GlobalRand;
import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;
import valrarix._engine.Vector3;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ThingAsteroid extends Thing {

	public String texNameSpec = null;
	static final float ASTEROID_MODEL_WIDTH = 3.5f;
	
	private float aVelocity = 0.0f;
	static final float X_RANGE = 12.0f;
	
	public ThingAsteroid() {
		// initialize some quick random state
		float x = GlobalRand.floatRange(-1.0f, 1.0f);
		float y = GlobalRand.floatRange(-1.0f, 1.0f);
		float z = GlobalRand.floatRange(-1.0f, 1.0f);
		// Dividing by the length turns the random vector into a unit rotation axis for glRotatef.
		float length_reciprocal = 1.0f/Vector3.magnitude(x, y, z);
		angles.x = x*length_reciprocal;
		angles.y = y*length_reciprocal;
		angles.z = z*length_reciprocal;
		// Spin rate in degrees per unit of the timeDelta passed to update.
		aVelocity = GlobalRand.floatRange(16.0f, 64.0f);
		x = GlobalRand.floatRange(0.66f, 1.0f);
		y = GlobalRand.floatRange(0.66f, 1.0f);
		z = GlobalRand.floatRange(0.66f, 1.0f);
		scale.set(x, y, z);
		
		float LARGEST_SCALE = x;
		if (y > LARGEST_SCALE)
			LARGEST_SCALE = y;
		if (z > LARGEST_SCALE)
			LARGEST_SCALE = z;
		
		// Sizes visibility by the widest axis, e.g. scales 0.7, 0.9, 0.8 give 3.5 × 0.9 = 3.15.
		vis_width = ASTEROID_MODEL_WIDTH * LARGEST_SCALE;
	}
	
	// asteroids have a special cool calculateRangeX method, given a y value
	public static float calculateRangeX(float yOrigin, float width) {
		// The range grows linearly with distance from the camera's height, scaled by the
		// horizontal field of view over 90 degrees; width pads it so the wrap happens beyond the
		// plain range.
		float frustum_adjust = (yOrigin - IsolatedRenderer.CAMERA_Y_POSITION) * (IsolatedRenderer.horizontalFOV / 90f);
		return X_RANGE + frustum_adjust + width;
	}
	
	public float randomWithinRangeX() {
		float computedRangeX = calculateRangeX(this.origin.y, this.vis_width);
		return GlobalRand.floatRange(-computedRangeX, computedRangeX);
	}
	
	public void update(float timeDelta) {
		super.update(timeDelta);
		
		float computedRangeX = calculateRangeX(this.origin.y, this.vis_width);
		
		angles.a += aVelocity * timeDelta;
		// Keeps the angle bounded; spin rates are positive, so it stays in 0 to 360.
		angles.a %= 360f;
		
		// Jumping to the opposite edge makes an asteroid with a steady x velocity cross the range
		// again and again.
		if (origin.x > computedRangeX) {
			origin.x = -computedRangeX;
		}
		else if (origin.x < -computedRangeX) {
			origin.x = computedRangeX;
		}
	}

	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager)
	{
		// Particles draw even when the asteroid has no texture or mesh.
		if (particleSystem != null) {
			particleSystem.render((GL11) gl, texManager, meshManager, origin);
		}

		if (texName == null || meshName == null) {
			return;
		}
		
		IsolatedRenderer.updateLightsDiffuse(gl);
		IsolatedRenderer.updateLightsAsteroidPosition(gl);
		
		texManager.bindTextureID(gl, texName);
		Mesh mesh = meshManager.getMeshByName(gl, meshName);
		
		// enable and clear blending!
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		{
			gl.glTranslatef(origin.x, origin.y, origin.z);
			gl.glScalef(scale.x, scale.y, scale.z);
			gl.glRotatef(angles.a, angles.x, angles.y, angles.z);
			mesh.render(gl);
			
			// render secondary additive pass for specular
			if (texNameSpec != null) {
				IsolatedRenderer.updateLightsSpecular(gl);
				
				texManager.bindTextureID(gl, texNameSpec);
				
				// Additive blending adds the specular pass on top of the diffuse one; still inside
				// the pushed matrix, so both passes share one transform.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				
				mesh.render(gl);
			}
		}
		gl.glPopMatrix();
	}
}
