package valrarix._engine;

/**
 * Four floats x, y, z, a: a colour (a is alpha) or an axis with an angle a in degrees.
 */
public class Vector4 {
	public float x, y, z, a;

	public Vector4(float x, float y, float z, float a) {
		set(x, y, z, a);
	}

	public void set(float x, float y, float z, float a) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.a = a;
	}

	/**
	 * Reads "x y z a", each number clamped to min..max; components the text lacks stay.
	 */
	public void set(String text, float min, float max) {
		String[] parts = text.trim().split("\\s+");
		float[] read = { x, y, z, a };
		for (int i = 0; i < parts.length && i < read.length; i++) {
			read[i] = Math.min(max, Math.max(min, Float.parseFloat(parts[i])));
		}
		set(read[0], read[1], read[2], read[3]);
	}
}
