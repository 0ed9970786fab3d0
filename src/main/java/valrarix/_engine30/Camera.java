/*
 * Holds a view matrix built by lookAt and a projection rebuilt whenever the field of view,
 * clipping planes or aspect ratio change. The getters return the camera's own objects rather than
 * copies, so later changes show through them.
 */
package valrarix._engine30;

import android.opengl.Matrix;

/**
 * A perspective camera: lookAt fills the view matrix, setPerspective and setAspectRatio the
 * projection.
 */
public class Camera {
	public final int id;

	private final Vector3 eye = new Vector3();
	private final Vector3 target = new Vector3();
	private final Matrix4 view = new Matrix4();
	private final Matrix4 projection = new Matrix4();

	/**
	 * These defaults give a 60 degree square projection from 1 to 1000, but projection stays
	 * identity until a setter first runs.
	 */
	private float fieldOfView = 60f, near = 1f, far = 1000f, aspectRatio = 1f;

	public Camera(int id) {
		this.id = id;
	}

	public void lookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ,
			float upX, float upY, float upZ) {
		eye.set(eyeX, eyeY, eyeZ);
		target.set(targetX, targetY, targetZ);
		// The up vector is not stored; only eye and target are kept for the getters.
		Matrix.setLookAtM(view.values, 0, eyeX, eyeY, eyeZ, targetX, targetY, targetZ, upX, upY, upZ);
	}

	/**
	 * fieldOfView is the vertical angle in degrees.
	 */
	public void setPerspective(float fieldOfView, float near, float far) {
		this.fieldOfView = fieldOfView;
		this.near = near;
		this.far = far;
		updateProjection();
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		updateProjection();
	}

	private void updateProjection() {
		Matrix.perspectiveM(projection.values, 0, fieldOfView, aspectRatio, near, far);
	}

	public Vector3 getEyePosition() {
		return eye;
	}

	public Vector3 getTarget() {
		return target;
	}

	public Matrix4 getViewMatrix() {
		return view;
	}

	public Matrix4 getProjectionMatrix() {
		return projection;
	}
}
