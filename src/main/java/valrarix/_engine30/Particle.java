package valrarix._engine30;

/**
 * One pooled particle driven by its ParticleEmitter. After reset and setup, prepare caches which
 * interpolations apply. update then runs each frame until age exceeds lifetime. It blends
 * velocity, color, scale and angle linearly by age/lifetime and integrates position. applyState
 * writes the current values into vertex attributes and issues one batch draw.
 */
public class Particle {
	public boolean alive;

	protected Vector3 position;
	public Vector3 startVelocity, endVelocity;
	protected Vector3 scale;
	public Vector3 startScale, endScale;
	protected Color4 color;
	public Color4[] colorKeys;
	protected float age, angle;
	public float lifetime, startAngle, endAngle, angularVelocity;
	protected Vector3 velocity;
	ParticleEmitter emitter;
	
	private boolean hasAngleRange;
	private boolean hasScale;
	
	/**
	 * Leaves color, colorKeys, angularVelocity and velocity untouched. The vectors must already be
	 * allocated.
	 */
	void reset() {
		position.set(0, 0, 0);
		age = 0;
		startVelocity.set(0, 0, 0);
		endVelocity.set(0, 0, 0);
		startScale.set(1, 1, 1);
		endScale.set(1, 1, 1);
		startAngle = 0;
		endAngle = 0;
		lifetime = 1;
	}
	
	public void applyState(RenderContext context, VertexAttributes attr, RenderBatch batch) {
		attr.setVector(32, position);
		attr.setColor(42, color);
		attr.setVector(34, scale);
		attr.setFloat(35, angle);
		batch.draw();
	}
	
	public boolean update(float dt) {
		age += dt;
		// An age exactly equal to lifetime still updates, with f = 1.
		if (age > lifetime) {
			alive = false;
			return false;
		} else {
			// With age 0.25 and lifetime 1, f = 0.25, so velocity is 0.75 of the start value plus
			// 0.25 of the end value.
			float f = age/lifetime;
			float invf = 1-f;
			velocity.x = (startVelocity.x*invf)+(endVelocity.x*f);
			velocity.y = (startVelocity.y*invf)+(endVelocity.y*f);
			velocity.z = (startVelocity.z*invf)+(endVelocity.z*f);
			
			if (emitter.hasKeyframes) {
				if (emitter.colorKeys == null) {
					color.r = (emitter.startColor.r*invf)+(emitter.endColor.r*f);
					color.g = (emitter.startColor.g*invf)+(emitter.endColor.g*f);
					color.b = (emitter.startColor.b*invf)+(emitter.endColor.b*f);
					color.a = (emitter.startColor.a*invf)+(emitter.endColor.a*f);
				} else {
					ParticleEmitter.interpolateKeys(color, f, emitter.colorKeys);
				}
			}
			
			// Applied after the emitter colors, so per-particle keys override them.
			if (colorKeys != null) ParticleEmitter.interpolateKeys(color, f, colorKeys);
			
			if (hasScale) {
				scale.x = (startScale.x*invf)+(endScale.x*f);
				scale.y = (startScale.y*invf)+(endScale.y*f);
				scale.z = (startScale.z*invf)+(endScale.z*f);
			}

			// Without an angle range, the particle spins from startAngle, which prepare set, at
			// angularVelocity per second.
			if (hasAngleRange) angle = (startAngle*invf)+(endAngle*f); else angle += angularVelocity*dt;
			
			// Integrates with the velocity blended this frame.
			position.x += velocity.x*dt;
			position.y += velocity.y*dt;
			position.z += velocity.z*dt;

			return true;
		}
	}

	public Vector3 getPosition() {
		return this.position;
	}
	
	/**
	 * Must run after the start and end values are set and before the first update. Both checks use
	 * exact float equality.
	 */
	public void prepare() {
		if (startAngle != endAngle) {
			hasAngleRange = true;
		} else {
			hasAngleRange = false;
			angle = startAngle;
		}

		if (startScale.x == 1.0f && startScale.y == 1.0f && startScale.z == 1.0f &&
			endScale.x == 1.0f && endScale.y == 1.0f && endScale.z == 1.0f) {
			hasScale = false;
		} else {
			hasScale = true;
		}
	}
}
