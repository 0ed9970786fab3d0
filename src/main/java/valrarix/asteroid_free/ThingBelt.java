/*
 * A belt mesh held at the fixed orbital tilt, lit like the planets, with its texture scrolled
 * along v over elapsed time.
 */
package valrarix.asteroid_free;

import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;

import javax.microedition.khronos.opengles.GL10;

public class ThingBelt extends Thing {
	public void update(float timeDelta) {
		super.update(timeDelta);
		
		// Overwritten every update, so any rotation set elsewhere is lost.
		angles.set(1f, 0f, 0f, IsolatedRenderer.ORBITAL_TILT);
	}
	
	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager)
	{
		IsolatedRenderer.updateLightsDiffuse(gl);
		
		IsolatedRenderer.updateLightsSun(gl);
		IsolatedRenderer.updateLightsSunPosition(gl);
		IsolatedRenderer.updateLightsAsteroidPosition(gl);
		
		gl.glEnable(GL10.GL_LIGHT1);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// scroll the belt texture over time
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glPushMatrix();
		{
			// (t × 0.05) mod 1 repeats the scroll every 20 time units.
			gl.glTranslatef(0, (sTimeElapsed * 0.05f) % 1f, 0);
			super.render(gl, texManager, meshManager);
			gl.glMatrixMode(GL10.GL_TEXTURE);
		}
		gl.glPopMatrix();		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		
		gl.glDisable(GL10.GL_LIGHT1);
	}
}
