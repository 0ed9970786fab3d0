package valrarix._engine30;

import android.opengl.Matrix;

/**
 * A 4x4 column-major matrix as OpenGL takes it. translate, scale and rotate multiply on the right,
 * so the last call applies first to a vertex; angles are in degrees.
 */
public class Matrix4 {
	public final float[] values = new float[16];
	private final float[] scratch = new float[8];

	public Matrix4() {
		setIdentity();
	}

	public void setIdentity() {
		Matrix.setIdentityM(values, 0);
	}

	public void set(Matrix4 other) {
		System.arraycopy(other.values, 0, values, 0, 16);
	}

	public void translate(float x, float y, float z) {
		Matrix.translateM(values, 0, x, y, z);
	}

	public void scale(float x, float y, float z) {
		Matrix.scaleM(values, 0, x, y, z);
	}

	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(values, 0, angle, x, y, z);
	}

	/**
	 * Transforms in as a direction (rotation and scale, no translation) into out; in and out may
	 * be the same vector.
	 */
	public void transform(Vector3 in, Vector3 out) {
		scratch[0] = in.x;
		scratch[1] = in.y;
		scratch[2] = in.z;
		scratch[3] = 0;
		Matrix.multiplyMV(scratch, 4, values, 0, scratch, 0);
		out.set(scratch[4], scratch[5], scratch[6]);
	}
}
