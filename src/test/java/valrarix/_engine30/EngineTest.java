/*
 * Robolectric tests of Color4 text parsing, Matrix4 applied to a direction, and depth ordering in
 * SceneObjectList.
 */
package valrarix._engine30;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Test
	public void color4ReadsTextClampedToTheRange() {
		Color4 color = new Color4(0.5f, 0.5f, 0.5f, 0.5f);
		color.setFromString("2 -1 0.25", 0f, 1f);
		assertEquals(1f, color.x, 0f);
		assertEquals(0f, color.y, 0f);
		assertEquals(0.25f, color.z, 0f);
		assertEquals(0.5f, color.w, 0f);
	}

	@Test
	public void matrixTransformsDirectionsInPlaceWithoutTranslation() {
		Matrix4 matrix = new Matrix4();
		matrix.translate(5f, 5f, 5f);
		matrix.rotate(90f, 0f, 0f, 1f);
		matrix.scale(2f, 2f, 2f);
		Vector3 vector = new Vector3(1f, 0f, 0f);
		// The translation of 5, 5, 5 is expected to have no effect, so the vector is treated as a
		// direction. Scaling by 2 gives (2, 0, 0), and a 90 degree turn about z gives (0, 2, 0).
		// Source and target are the same object.
		matrix.transform(vector, vector);
		assertEquals(0f, vector.x, 1e-5f);
		assertEquals(2f, vector.y, 1e-5f);
		assertEquals(0f, vector.z, 1e-5f);
	}

	@Test
	public void sortByDepthDrawsFarToNearAlongTheView() {
		SceneObjectList list = new SceneObjectList();
		StringBuilder order = new StringBuilder();
		float[] distances = { 5f, 20f, -3f };
		for (int i = 0; i < distances.length; i++) {
			SceneObject object = new SceneObject() {
				@Override
				public void render(RenderContext context) {
					order.append(tag);
				}
			};
			object.tag = String.valueOf(i);
			// The view runs along +y and positions differ only in y, so the depths are 5, 20 and
			// -3. Far to near, that gives tags 1, 0, 2.
			object.position.set(1f, distances[i], 7f);
			list.add(object);
		}
		list.sortByDepth(new Vector3(0f, 0f, 0f), new Vector3(0f, 1f, 0f));
		// The overridden render never touches the context, so null is enough here.
		list.render(null);
		assertEquals("102", order.toString());
	}
}
