package valrarix._engine30;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The objects of one layer of a scene, found and removed by tag.
 */
public class SceneObjectList {
	private final ArrayList<SceneObject> objects = new ArrayList<>();

	public void add(SceneObject object) {
		objects.add(object);
	}

	public int count(String tag) {
		int count = 0;
		for (SceneObject object : objects) {
			if (tag.equals(object.tag)) {
				count++;
			}
		}
		return count;
	}

	public void removeAll(String tag) {
		objects.removeIf(object -> tag.equals(object.tag));
	}

	/**
	 * While paused the objects update with no time passing.
	 */
	public void update(float frameTime, boolean paused) {
		for (SceneObject object : objects) {
			object.update(paused ? 0 : frameTime);
		}
	}

	/**
	 * Orders the objects far to near along the line of sight from eye toward target, so nearer
	 * ones draw last.
	 */
	public void sortByDepth(Vector3 eye, Vector3 target) {
		final float dx = target.x - eye.x, dy = target.y - eye.y, dz = target.z - eye.z;
		Collections.sort(objects, (a, b) -> Float.compare(
				(b.position.x - eye.x) * dx + (b.position.y - eye.y) * dy + (b.position.z - eye.z) * dz,
				(a.position.x - eye.x) * dx + (a.position.y - eye.y) * dy + (a.position.z - eye.z) * dz));
	}

	public void render(RenderContext context) {
		for (SceneObject object : objects) {
			object.render(context);
		}
	}

	public void applySkybox(Skybox skybox) {
		for (SceneObject object : objects) {
			object.skybox = skybox;
		}
	}
}
