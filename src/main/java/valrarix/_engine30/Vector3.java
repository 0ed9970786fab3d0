/*
 * Holds three public floats with arithmetic, normalisation and rotation about the x and z axes,
 * each result written back through set.
 */
package valrarix._engine30;

/**
 * A mutable 3D vector; every operation works in place and angles are in degrees.
 */
public class Vector3 {
	public float x, y, z;

	public Vector3() {}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public static float length(float x, float y, float z) {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(Vector3 other) {
		set(other.x, other.y, other.z);
	}

	public void add(Vector3 other) {
		set(x + other.x, y + other.y, z + other.z);
	}

	public void subtract(Vector3 other) {
		set(x - other.x, y - other.y, z - other.z);
	}

	public void scale(float factor) {
		set(x * factor, y * factor, z * factor);
	}

	/**
	 * A zero vector stays zero.
	 */
	public void normalize() {
		// For example, (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0).
		float length = length(x, y, z);
		if (length > 0) {
			scale(1f / length);
		}
	}

	public void rotateX(float degrees) {
		double r = Math.toRadians(degrees);
		// Turns about the x axis and leaves x alone: (0, 1, 0) by 90 degrees gives (0, 0, 1), up
		// to float rounding.
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		set(x, y * c - z * s, y * s + z * c);
	}

	public void rotateZ(float degrees) {
		double r = Math.toRadians(degrees);
		// Turns about the z axis and leaves z alone: (1, 0, 0) by 90 degrees gives (0, 1, 0), up
		// to float rounding.
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		set(x * c - y * s, x * s + y * c, z);
	}
}
