/*
 * Static quaternion helpers, with quaternions stored in Color4 as x, y, z and w, and vectors
 * stored in Vector3. Each method that writes an output reads all of its inputs first, so the
 * output may be the same object as an input. transformQuaternion reuses one static scratch vector
 * across calls.
 */
package valrarix._engine30;

import android.util.FloatMath;

public class QuaternionMath {

	final private static Vector3 tempVector = new Vector3();

	public static float length(final Color4 quat) {

		return FloatMath.sqrt((quat.w * quat.w) + (quat.x * quat.x) + (quat.y * quat.y) + (quat.z * quat.z));
	}
	
	public static void rotateVector(final Vector3 out, final Color4 quat, final Vector3 vec) {

		// Doubled so each product below is twice a quaternion term, as the unit-quaternion
		// rotation matrix needs; quat should have length 1.
		float x = quat.x + quat.x;
		float y = quat.y + quat.y;
		float z = quat.z + quat.z;

		float wx = quat.w * x;
		float wy = quat.w * y;
		float wz = quat.w * z;
		float xx = quat.x * x;
		float xy = quat.x * y;
		float xz = quat.x * z;
		float yy = quat.y * y;
		float yz = quat.y * z;
		float zz = quat.z * z;

		// Computed before writing so that out may be the same vector as vec
		float rx = (vec.x * (1.0f - yy - zz)) + (vec.y * (xy - wz)) + (vec.z * (xz + wy));
		float ry = (vec.x * (xy + wz)) + (vec.y * (1.0f - xx - zz)) + (vec.z * (yz - wx));
		float rz = (vec.x * (xz - wy)) + (vec.y * (yz + wx)) + (vec.z * (1.0f - xx - yy));

		// Example: quat (0, 0, 0.7071, 0.7071), a quarter turn about z, gives wz = zz = 1, so rx =
		// -vec.y and ry = vec.x, which turns (1, 0, 0) into (0, 1, 0).
		out.x = rx;
		out.y = ry;
		out.z = rz;
	}
	
	// Builds a quaternion from a rotation matrix given as three vectors
	public static void quaternionFromMatrix(final Color4 quat, final Vector3 rotM0, final Vector3 rotM1, final Vector3 rotM2) {

		// The three vectors are read as the matrix's columns, matching rotateVector's matrix, and
		// trace is 1 plus the diagonal, which equals 4·w². For the identity: trace 4, s 4, w 1, x
		// = y = z = 0.
		float trace = rotM0.x + 1.0f + rotM1.y + rotM2.z;

		// Near a half turn, w nears 0, so the branches below divide by the component of the
		// largest diagonal term instead. For example, diagonal (1, -1, -1) gives s 4 and quat (1,
		// 0, 0, 0).
		if (trace > 0.00001f) {

			float s = FloatMath.sqrt(trace) * 2.0f;

			quat.x = (rotM1.z - rotM2.y) / s;
			quat.y = (rotM2.x - rotM0.z) / s;
			quat.z = (rotM0.y - rotM1.x) / s;
			quat.w = s * 0.25f;
		}
		else if ((rotM0.x > rotM1.y) && (rotM0.x > rotM2.z)) {

			float s = FloatMath.sqrt(1.0f + rotM0.x - rotM1.y - rotM2.z) * 2.0f;

			quat.x = s * 0.25f;
			quat.y = (rotM0.y + rotM1.x) / s;
			quat.z = (rotM2.x + rotM0.z) / s;
			quat.w = (rotM1.z - rotM2.y) / s;
		}
		else if (rotM1.y > rotM2.z) {

			float s = FloatMath.sqrt(1.0f + rotM1.y - rotM0.x - rotM2.z) * 2.0f;

			quat.x = (rotM0.y + rotM1.x) / s;
			quat.y = s * 0.25f;
			quat.z = (rotM1.z + rotM2.y) / s;
			quat.w = (rotM2.x - rotM0.z) / s;
		}
		else {

			float s = FloatMath.sqrt(1.0f + rotM2.z - rotM0.x - rotM1.y) * 2.0f;

			quat.x = (rotM2.x + rotM0.z) / s;
			quat.y = (rotM1.z + rotM2.y) / s;
			quat.z = s * 0.25f;
			quat.w = (rotM0.y - rotM1.x) / s;
		}
	}
	
	public static void invert(final Color4 out, final Color4 quat) {

		// Negating the vector part gives the conjugate, which is the inverse only for unit
		// quaternions.
		out.set(-quat.x, -quat.y, -quat.z, quat.w);
	}

	public static void multiply(final Color4 out, final Color4 on, final Color4 by) {

		// Hamilton product on × by: as a rotation, by applies first, then on, so swapping the
		// arguments changes the result.
		float qw = (on.w * by.w) - (on.x * by.x) - (on.y * by.y) - (on.z * by.z);
		float qx = (on.w * by.x) + (on.x * by.w) + (on.y * by.z) - (on.z * by.y);
		float qy = (on.w * by.y) - (on.x * by.z) + (on.y * by.w) + (on.z * by.x);
		float qz = (on.w * by.z) + (on.x * by.y) - (on.y * by.x) + (on.z * by.w);

		out.set(qx, qy, qz, qw);
	}

	public static void slerp(final Color4 out, final Color4 p, final Color4 q, float u) {

		float qx = 0.0f, qy = 0.0f, qz = 0.0f, qw = 0.0f;
		double omega, sinomega;
		float cosomega, scaleFrom, scaleTo;
		float u0 = 1.0f - u;

		float x0 = p.x, y0 = p.y, z0 = p.z, w0 = p.w;
		float x1 = q.x, y1 = q.y, z1 = q.z, w1 = q.w;

		cosomega = (x0 * x1) + (y0 * y1) + (z0 * z1) + (w0 * w1);

		// q and -q are the same rotation, so a negative dot product flips q to interpolate along
		// the shorter arc.
		if (cosomega >= 0.0f) {

			x1 = q.x; y1 = q.y; z1 = q.z; w1 = q.w;
		}
		else {

			cosomega *= -1.0f;
			x1 = -q.x; y1 = -q.y; z1 = -q.z; w1 = -q.w;
		}

		if ((1.0f + cosomega) > Float.MIN_VALUE) {

			// Float.MIN_VALUE is the smallest positive float, so the linear weights are used only
			// once cosomega reaches 1, where sinomega would be 0.
			if ((1.0f - cosomega) > Float.MIN_VALUE) {

				omega = Math.acos(cosomega);
				sinomega = Math.sin(omega);
				// Example: with p the identity, q a quarter turn about z and u 0.5, omega is π/4
				// and both weights are about 0.5412, giving (0, 0, 0.3827, 0.9239), an eighth turn
				// about z.
				scaleFrom = (float)(Math.sin((1.0f - u) * omega) / sinomega);
				scaleTo = (float)(Math.sin(u * omega) / sinomega);
			}
			else {

				scaleFrom = 1.0f - u;
				scaleTo = u;
			}

			qx = (x0 * scaleFrom) + (x1 * scaleTo);
			qy = (y0 * scaleFrom) + (y1 * scaleTo);
			qz = (z0 * scaleFrom) + (z1 * scaleTo);
			qw = (w0 * scaleFrom) + (w1 * scaleTo);
		}
		else {

			// Opposite quaternions: sine weights over a quarter turn, w taken from p
			scaleFrom = (float)Math.sin(u0 * Math.PI * 0.5f);
			scaleTo = (float)Math.sin(u * Math.PI * 0.5f);

			qx = (x0 * scaleFrom) + (x1 * scaleTo);
			qy = (y0 * scaleFrom) + (y1 * scaleTo);
			qz = (z0 * scaleFrom) + (z1 * scaleTo);
			qw = p.w;
		}

		out.x = qx;
		out.y = qy;
		out.z = qz;
		out.w = qw;
	}
	
    public static void normalize(final Color4 quat) {

        float l = QuaternionMath.length(quat);

        // A zero-length quaternion gives 0/0, so every component becomes NaN.
        quat.x /= l;
        quat.y /= l;
        quat.z /= l;
        quat.w /= l;
    }

	/**
	 * Rotates only the vector part of quat by rotation and keeps quat's w.
	 */
	public static void transformQuaternion(final Color4 ret, final Color4 rotation, final Color4 quat) {

		tempVector.set(quat.x, quat.y, quat.z);

		QuaternionMath.rotateVector(tempVector, rotation, tempVector);

		ret.setFromVector(tempVector, quat.w);
	}
}
