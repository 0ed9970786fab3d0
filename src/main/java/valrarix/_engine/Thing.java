package valrarix._engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something in the ES 1.x scene: where it is and how it moves, its mesh and texture, its target
 * name (the group it belongs to) and its visible width for culling.
 */
public class Thing {
	public Vector3 origin = new Vector3(0, 0, 0);
	public Vector3 velocity = new Vector3(0, 0, 0);
	public Vector3 scale = new Vector3(1, 1, 1);
	/** Rotation axis x, y, z and angle a in degrees. */
	public Vector4 angles = new Vector4(0, 0, 1, 0);
	public String texName, meshName, targetName;
	public float vis_width = 0;
	/** Seconds of update time since the thing was made. */
	public float sTimeElapsed = 0;
	/** Things drawn around this one, placed relative to its origin. */
	public ThingManager particleSystem;
	/** Set by ThingManager.updateVisibility; only visible things are drawn. */
	public boolean visible = true;

	public void update(float timeDelta) {
		origin.x += velocity.x * timeDelta;
		origin.y += velocity.y * timeDelta;
		origin.z += velocity.z * timeDelta;
		sTimeElapsed += timeDelta;
	}

	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager) {
		if (texName == null || meshName == null) {
			return;
		}
		texManager.bindTextureID(gl, texName);
		Mesh mesh = meshManager.getMeshByName(gl, meshName);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glTranslatef(origin.x, origin.y, origin.z);
		gl.glRotatef(angles.a, angles.x, angles.y, angles.z);
		gl.glScalef(scale.x, scale.y, scale.z);
		mesh.render(gl);
		gl.glPopMatrix();
	}
}
