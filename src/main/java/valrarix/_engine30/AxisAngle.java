package valrarix._engine30;

/**
 * A rotation of angle degrees about the axis (x, y, z); the type of SceneObject.orientation.
 */
public class AxisAngle {
	public float x = 0, y = 0, z = 1;
	public float angle = 0;

	public void set(float x, float y, float z, float angle) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.angle = angle;
	}
}
