package valrarix.asteroid_free;

import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The sun, drawn unlit and additively, with its texture turning slowly about its centre.
 */
public class ThingSun extends Thing {
	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager)
	{
		// no point in lights for this guy
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_ALPHA_TEST);
		
		// enable and clear blending!
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		// Lighting and alpha test are already disabled when this returns, and are not turned back
		// on.
		if (texName == null || meshName == null) {
			return;
		} 
		
		int blendTex = texManager.getTextureID(gl, "sun_blend");
		int sunTex = texManager.getTextureID(gl, "sun");
		
		Mesh mesh = meshManager.getMeshByName(gl, meshName);
		
		gl.glPushMatrix();
		gl.glTranslatef(origin.x, origin.y, origin.z);
		gl.glScalef(scale.x, scale.y, scale.z);
		if (angles.a != 0) {
			gl.glRotatef(angles.a, angles.x, angles.y, angles.z);
		}
		
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPushMatrix();
		{
			// Turns 12 degrees per time unit, one full turn every 30.
			float angle = 12.0f * sTimeElapsed;
			angle = angle % 360;
	
			gl.glTranslatef(0.5f, 0.5f, 0.0f); // translate texture origin to center
			gl.glRotatef(angle, 0, 0, 1); // rotate textures about Z-axis
			gl.glTranslatef(-0.5f, -0.5f, 0.0f); // translate texture origin back to original
			
			// Multitexture blending needs GL11; plain GL10 draws just the mesh once.
			if (gl instanceof GL11) {
				// use multitexture!
				GL11 gl11 = (GL11) gl;
				mesh.renderFrameMultiTexture(gl11, 0, blendTex, sunTex, GL10.GL_MODULATE, false);
			}
			else {
				// fake it simpler for now
				mesh.render(gl);
			}
		}
		gl.glPopMatrix();
			
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
		
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_LIGHTING);
	}
}
