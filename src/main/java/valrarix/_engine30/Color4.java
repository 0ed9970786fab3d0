package valrarix._engine30;

/**
 * Four floats x, y, z, w: red, green, blue and alpha for colours, or a quaternion for
 * QuaternionMath.
 */
public class Color4 {
	public float x, y, z, w;

	public Color4(float x, float y, float z, float w) {
		set(x, y, z, w);
	}

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public void setFromVector(Vector3 vector, float w) {
		set(vector.x, vector.y, vector.z, w);
	}

	/**
	 * Reads four space-separated numbers such as "1 0 0 1", each clamped to min..max; a missing
	 * number keeps that component as it was.
	 */
	public void setFromString(String text, float min, float max) {
		float[] values = { x, y, z, w };
		String[] parts = text.trim().split("\\s+");
		for (int i = 0; i < values.length && i < parts.length; i++) {
			values[i] = Math.max(min, Math.min(max, Float.parseFloat(parts[i])));
		}
		set(values[0], values[1], values[2], values[3]);
	}
}
