/*
 * Tests QuaternionMath using Color4 values that hold quaternions as x, y, z and w, each one a turn
 * about the z axis.
 */
package valrarix._engine30;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QuaternionMathTest {

	/**
	 * A turn of d degrees about z is (0, 0, sin(d/2), cos(d/2)); 90 degrees gives about (0, 0,
	 * 0.7071, 0.7071).
	 */
	private static Color4 aboutZ(double degrees) {
		double half = Math.toRadians(degrees) / 2;
		return new Color4(0f, 0f, (float) Math.sin(half), (float) Math.cos(half));
	}

	private static void assertQuaternion(Color4 expected, Color4 actual) {
		assertEquals(expected.x, actual.x, 1e-5f);
		assertEquals(expected.y, actual.y, 1e-5f);
		assertEquals(expected.z, actual.z, 1e-5f);
		assertEquals(expected.w, actual.w, 1e-5f);
	}

	@Test
	public void rotateMultiplyAndSlerpAgree() {
		Vector3 vector = new Vector3(1f, 0f, 0f);
		QuaternionMath.rotateVector(vector, aboutZ(90), vector);
		assertEquals(0f, vector.x, 1e-5f);
		assertEquals(1f, vector.y, 1e-5f);

		Color4 product = new Color4(0f, 0f, 0f, 1f);
		// Turns about the same axis compose by adding their angles, so 30 and 60 make 90.
		QuaternionMath.multiply(product, aboutZ(30), aboutZ(60));
		assertQuaternion(aboutZ(90), product);

		Color4 halfway = new Color4(0f, 0f, 0f, 1f);
		QuaternionMath.slerp(halfway, aboutZ(0), aboutZ(90), 0.5f);
		assertQuaternion(aboutZ(45), halfway);
		assertEquals(1f, QuaternionMath.length(halfway), 1e-5f);
	}

	@Test
	public void slerpTakesTheShorterWayRound() {
		Color4 far = aboutZ(90);
		// Negating every component gives the same rotation from the opposite hemisphere. Halfway
		// from 0 must still come out at 45 degrees, not on the longer path.
		far.set(-far.x, -far.y, -far.z, -far.w);
		Color4 halfway = new Color4(0f, 0f, 0f, 1f);
		QuaternionMath.slerp(halfway, aboutZ(0), far, 0.5f);
		assertQuaternion(aboutZ(45), halfway);
	}
}
