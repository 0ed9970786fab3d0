/*
 * Draws the asteroid belt ring with the "scroll" shader. update tilts the ring about x by
 * AsteroidScene.orbitalTilt degrees and advances a rotation value kept in [0, 1). render passes that
 * value to the shader as the third component of a float3.
 */
package valrarix.asteroid_free;

import valrarix._engine30.GlApi;
import valrarix._engine30.RenderContext;
import valrarix._engine30.SceneObject;
import valrarix._engine30.VertexAttributes;

import javax.microedition.khronos.opengles.GL10;

public class AsteroidBelt extends SceneObject {

	float rotation = 0;
	
	@Override
	public void update(float frameTime) {
		super.update(frameTime);
		
		orientation.set(1, 0, 0, AsteroidScene.orbitalTilt);
		
		float speed = 0.05f;
		// At 0.05 per unit of frame time, the value completes one cycle every 20 units before
		// wrapping to 0.
		rotation += speed * frameTime;
		rotation = rotation % 1;
	}
	
	@Override
	public void render(RenderContext r) {
		r.loadIdentity();
		r.translate(position.x, position.y, position.z);
		r.scale(scale.x, scale.y, scale.z);
		r.rotate(orientation.angle, orientation.x, orientation.y, orientation.z);
		
		GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		VertexAttributes va = r.shaders.get("scroll");
		r.useShader(va);
		va.setInt(15, 0);
		
		r.textures.bind(textureName);
		
		va.setFloat3(32, 0f, 0f, rotation);
		
		r.drawMesh(r.meshes.get(meshName));
	}
}
