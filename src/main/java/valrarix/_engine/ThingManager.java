package valrarix._engine;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A group of things, found and cleared by target name.
 */
public class ThingManager {
	private final ArrayList<Thing> things = new ArrayList<>();

	public void add(Thing thing) {
		things.add(thing);
	}

	public int countByTargetname(String targetName) {
		int count = 0;
		for (Thing thing : things) {
			if (targetName.equals(thing.targetName)) {
				count++;
			}
		}
		return count;
	}

	public void clearByTargetname(String targetName) {
		things.removeIf(thing -> targetName.equals(thing.targetName));
	}

	/**
	 * While paused the things update with no time passing.
	 */
	public void update(float timeDelta, boolean paused) {
		for (Thing thing : things) {
			thing.update(paused ? 0 : timeDelta);
		}
	}

	/**
	 * Marks visible the things whose heading from cameraPos in the x-y plane lies within fov / 2
	 * degrees of angleZ, widened by the angle their vis_width covers at their distance.
	 */
	public void updateVisibility(Vector3 cameraPos, float angleZ, float fov) {
		for (Thing thing : things) {
			float dx = thing.origin.x - cameraPos.x;
			float dy = thing.origin.y - cameraPos.y;
			float distance = (float) Math.hypot(dx, dy);
			double heading = Math.toDegrees(Math.atan2(dy, dx));
			double off = Math.abs(((heading - angleZ) % 360 + 540) % 360 - 180);
			double halfWidth = distance > 0 ? Math.toDegrees(Math.atan(thing.vis_width / distance)) : 180;
			thing.visible = off <= fov / 2 + halfWidth;
		}
	}

	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager) {
		for (Thing thing : things) {
			if (thing.visible) {
				thing.render(gl, texManager, meshManager);
			}
		}
	}

	/**
	 * Renders the things relative to origin, as a thing's particle system.
	 */
	public void render(GL11 gl, TextureManager texManager, MeshManager meshManager, Vector3 origin) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glTranslatef(origin.x, origin.y, origin.z);
		render(gl, texManager, meshManager);
		gl.glPopMatrix();
	}
}
