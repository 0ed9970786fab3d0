/*
 * Checks that updateVisibility marks things inside a viewing cone as visible while taking a
 * thing's width into account, and that Vector4 text parsing clamps each component.
 */
package valrarix._engine;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ThingManagerTest {

	private static Thing thingAt(float x, float y, float width) {
		Thing thing = new Thing();
		thing.origin.set(x, y, 0f);
		thing.vis_width = width;
		return thing;
	}

	@Test
	public void updateVisibilityKeepsWhatLiesWithinTheFieldOfView() {
		ThingManager manager = new ThingManager();
		Thing ahead = thingAt(0f, 10f, 1f);
		// Lies about 6 degrees above the x axis, some 84 degrees off the view.
		Thing aside = thingAt(10f, 1f, 1f);
		// Its centre is about 31 degrees off +y, past half of the 40 degree field, yet with width
		// 3 it is still expected visible.
		Thing wideAtEdge = thingAt(6f, 10f, 3f);
		Thing behind = thingAt(0f, -10f, 1f);
		manager.add(ahead);
		manager.add(aside);
		manager.add(wideAtEdge);
		manager.add(behind);

		// Looking along +y (90 degrees) with a 40 degree field of view.
		manager.updateVisibility(new Vector3(0f, 0f, 0f), 90f, 40f);
		assertTrue(ahead.visible);
		assertFalse(aside.visible);
		assertTrue(wideAtEdge.visible);
		assertFalse(behind.visible);
	}

	@Test
	public void vector4ReadsTextClampedToTheRange() {
		Vector4 color = new Vector4(0.5f, 0.5f, 0.5f, 0.5f);
		// Three numbers for four components: a keeps its 0.5, and 2 and -1 are clamped into the 0
		// to 1 range.
		color.set("2 -1 0.25", 0f, 1f);
		assertEquals(1f, color.x, 0f);
		assertEquals(0f, color.y, 0f);
		assertEquals(0.25f, color.z, 0f);
		assertEquals(0.5f, color.a, 0f);
	}
}
