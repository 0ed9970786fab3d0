/*
 * A mutable float vector that set, add and the two rotations change in place; magnitude is a
 * static helper over loose components.
 */
package valrarix._engine;

/**
 * A mutable 3D vector; angles are in degrees.
 */
public class Vector3 {
	public float x, y, z;

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public static float magnitude(float x, float y, float z) {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void add(Vector3 other) {
		x += other.x;
		y += other.y;
		z += other.z;
	}

	public void rotateAroundX(float degrees) {
		double radians = Math.toRadians(degrees);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		// The new y is kept aside because z still needs the old y; (0,1,0) turned by 90 degrees
		// gives about (0,0,1).
		float newY = y * cos - z * sin;
		z = y * sin + z * cos;
		y = newY;
	}

	public void rotateAroundZ(float degrees) {
		double radians = Math.toRadians(degrees);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		// Counter-clockwise seen from +z: (1,0,0) turned by 90 degrees gives about (0,1,0).
		float newX = x * cos - y * sin;
		y = x * sin + y * cos;
		x = newX;
	}

	/**
	 * The heading in the x-y plane, degrees from +x toward +y, -180..180.
	 */
	public float angleZ() {
		return (float) Math.toDegrees(Math.atan2(y, x));
	}
}
