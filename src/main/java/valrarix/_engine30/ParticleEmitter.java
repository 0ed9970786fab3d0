package valrarix._engine30;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.os.Build;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Owns a pool of Particle objects, spawns them by a jittered timer or a one-off burst, and
 * advances them in update. It draws them either one by one through a RenderBatch or, when buffered
 * is set, as a single indexed triangle draw from CPU arrays copied into direct buffers. update
 * sets needsBufferUpdate, which drawBuffered consumes when it rewrites the arrays. The GL index
 * buffer is created on the first buffered draw and deleted by release, which also marks the
 * buffers for rebuilding. Sprite animation derives frameIndex from animTime, frameRate and
 * frameOffset.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ParticleEmitter {
	private boolean needsRebuild = true;

	protected int frameCount = 0;
	protected float frameRate;
	protected int frameOffset = 0;

	protected String textureName;
	protected String shaderName;
	protected String meshName;

	/**
	 * -1 means no GL index buffer exists, and drawBuffered then draws nothing.
	 */
	private int vboId = -1;

	private FloatBuffer positionBuffer, texCoordBuffer, normalBuffer, rotationBuffer, colorBuffer;
	private IntBuffer indexBuffer;

	private float[] positionData;
	private float[] texCoordData;
	private float[] normalData;
	private float[] rotationData;
	private float[] colorData;
	private int[] indexData;
	
	private Vector3 offset;
	private Matrix4 transform;

	protected Color4 startColor, endColor;
	protected Color4[] colorKeys;	
	/**
	 * Read by Particle.update to choose emitter-level color blending.
	 */
	boolean hasKeyframes;
	
	private int aliveCount;
	protected int burstCount, frameIndex;
	/**
	 * Carries leftover time between frames for continuous emission.
	 */
	private float emitTimer;
	protected float interval, spread;
	private float jitter;
	private float animTime;
	protected float elapsed;

	protected Vector3 direction;
	protected boolean rotated;
	protected float rangeX, rangeY, rangeZ;
	protected Force force;
	
	protected Particle[] particles;

	public boolean burst;

	protected boolean buffered, needsBufferUpdate;

	// Interpolates between evenly spaced color keys at position f (0..1).
	public static void interpolateKeys(Color4 c, float f, Color4[] keys) {
		// With 3 keys and f = 0.75: count is 2, mf is 1.5, a is 1, b is 2, and the local f is 0.5,
		// halfway between keys 1 and 2. At f = 1, both a and b clamp to the last key.
		int count = keys.length-1;
		float mf = f*count;
		int a = (int)mf;
		int b = (int)mf+1;
		a = a < count ? a : count;
		b = b < count ? b : count;
		f = mf-a;
		Color4 ca = keys[a];
		Color4 cb = keys[b];
		float na = 1-f;
		c.r = ca.r*na+cb.r*f;
		c.g = ca.g*na+cb.g*f;
		c.b = ca.b*na+cb.b*f;
		c.a = ca.a*na+cb.a*f;
	}
	
	/**
	 * Sizes every array for getMaxParticles() quads: 4 vertices each, 6 indices for two triangles.
	 * The loop walks particles.length, which must not exceed that count.
	 */
	private void rebuildBuffers() {
		if (needsRebuild) {
			offset = new Vector3();
			transform = new Matrix4();
			int maxParticles = getMaxParticles();

			positionData = new float[maxParticles*4*3];
			texCoordData = new float[maxParticles*4*2];
			normalData = new float[maxParticles*4*3];
			rotationData = new float[maxParticles*4*1];
			colorData = new float[maxParticles*4*4];
			indexData = new int[maxParticles*6];

			positionBuffer = BufferUtil.newFloatBuffer(maxParticles*4*3);
			texCoordBuffer = BufferUtil.newFloatBuffer(maxParticles*4*2);
			normalBuffer = BufferUtil.newFloatBuffer(maxParticles*4*3);
			rotationBuffer = BufferUtil.newFloatBuffer(maxParticles*4*1);
			colorBuffer = BufferUtil.newFloatBuffer(maxParticles*4*4);
			indexBuffer = BufferUtil.newIntBuffer(maxParticles*6);

			for (int i = 0; i < particles.length; i++) {
				int ol = i*4;
				for (int j = 0; j < 4; j++) {
					// This local offset shadows the field and indexes texCoordData, 2 floats per
					// vertex.
					int offset = (i*4*2)+(j*2);
					switch (j) {
					case 0: texCoordData[offset+0] = 1.0f; texCoordData[offset+1] = 1.0f; break;
					case 1: texCoordData[offset+0] = 1.0f; texCoordData[offset+1] = 0.0f; break;
					case 2: texCoordData[offset+0] = 0.0f; texCoordData[offset+1] = 0.0f; break;
					case 3: texCoordData[offset+0] = 0.0f; texCoordData[offset+1] = 1.0f; break;
					default: break;
					}
				}

				int ii = i*6;
				// Corners 0..3 form triangles (0,1,3) and (3,1,2).
				indexData[ii+0] = ol+0;
				indexData[ii+1] = ol+1;
				indexData[ii+2] = ol+3;
				indexData[ii+3] = ol+3;
				indexData[ii+4] = ol+1;
				indexData[ii+5] = ol+2;
			}

			for (int i = 0; i < positionData.length; i++) positionData[i] = 0.0f;
			texCoordBuffer.put(texCoordData);
			texCoordBuffer.rewind();
			indexBuffer.put(indexData);
			indexBuffer.rewind();

			IntBuffer vboIdBuffer = BufferUtil.newIntBuffer(1);
			// GL calls need a current GL context on the calling thread.
			GlApi.gl.glGenBuffers(1, vboIdBuffer);
			vboId = vboIdBuffer.get(0);
			GlApi.gl.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vboId);
			// The byte size is the capacity times 4, since each index is a 4-byte int.
			GlApi.gl.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity()*4, indexBuffer, GLES20.GL_STATIC_DRAW);
		}
		needsRebuild = false;
	}

	/**
	 * Drops GPU and CPU copies alike. The next buffered draw rebuilds them.
	 */
	private void releaseBuffers() {
		if (vboId != -1) {
			IntBuffer buffer = BufferUtil.newIntBuffer(1);
			buffer.put(vboId);
			buffer.rewind();
			GlApi.gl.glDeleteBuffers(1, buffer);
			vboId = -1;
		}
		positionBuffer = null;
		texCoordBuffer = null;
		normalBuffer = null;
		rotationBuffer = null;
		colorBuffer = null;
		indexBuffer = null;
		positionData = null;
		texCoordData = null;
		normalData = null;
		rotationData = null;
		colorData = null;
		indexData = null;
		needsRebuild = true;
	}
	
	public void release() {
		releaseBuffers();
	}

	public void update(float dt) {
		Particle particle;

		int oldAliveCount = aliveCount;
		int emitCount = 0;
		// Emission happens only while burst is true. A positive burstCount emits once and clears
		// burst. Otherwise particles are emitted by the timer until the pool holds
		// getMaxParticles() live particles.
		if (burst) {
			if (burstCount > 0) {
				emitCount = burstCount;
				burst = false;
			}
			else if (aliveCount < getMaxParticles()) {
				emitTimer += dt;
				// With interval 0.1, jitter 0 and dt 0.25, the loop emits twice and carries 0.05
				// over. A new random jitter is drawn after each emission.
				while (emitTimer+jitter > interval) {
					emitTimer -= (interval+jitter);
					jitter = RandomUtil.range(-spread, spread);
					emitCount++;
				}
			}
		}

		// New particles fill dead slots in array order. Any emitCount left after the last free
		// slot is discarded.
		for (int i = 0; i < particles.length; i++) {
			particle = particles[i];
			if (particle.alive) {
				if (!particle.update(dt)) aliveCount--;
			}
			else if (emitCount > 0) {
				float f = 0;
				// Timed catch-up emissions are pre-aged so they match when they were due. With
				// emitCount 3, the slots get 2*interval, then interval, then 0. Burst particles
				// all start at 0.
				if (emitCount > 1 && burstCount == 0) f = (emitCount-1)*interval;

				initParticle(particle);
				particle.prepare();
				particle.update(f);

				aliveCount++;
				emitCount--;
			}
		}

		if (frameCount > 0) {
			animTime += dt;
			// The result ranges over 0..frameCount. For example, frameCount 3, frameRate 10,
			// animTime 0.5 and offset 0 give 5 % 4 = 1.
			frameIndex = (int)(animTime*frameRate);
			frameIndex += frameOffset;
			frameIndex = frameIndex%(frameCount+1);
		}

		elapsed += dt;
		// Also flags the frame in which the last particle dies, so its quad gets collapsed.
		if (aliveCount > 0 || oldAliveCount > 0) needsBufferUpdate = true;
	}

	/**
	 * Places the particle uniformly in a box of ±range on each axis, with ranges at or below 0.01
	 * collapsing to 0. A set force supplies the position instead.
	 */
	public void initParticle(Particle particle) {
		particle.reset();

		Vector3 position = particle.getPosition();
		if (force == null) {
			position.set(
				(rangeX > 0.01f) ? RandomUtil.range(-rangeX, rangeX) : 0.0f,
				(rangeY > 0.01f) ? RandomUtil.range(-rangeY, rangeY) : 0.0f,
				(rangeZ > 0.01f) ? RandomUtil.range(-rangeZ, rangeZ) : 0.0f
			);
		} else {
			force.apply(position);
		}

		particle.alive = true;
	}
	
	protected void onBeforeDraw(RenderContext context) { }

	/**
	 * The non-buffered path orients toward target only when both target and direction are set, and
	 * calls the before and after hooks around the batch. The buffered path ensures the buffers
	 * exist first.
	 */
	public void draw(RenderContext context, float x, float y, float z, Vector3 target) {
		if (!buffered) {
			RenderBatch batch = context.batches.get(textureName);

			VertexAttributes attr = context.shaders.get(shaderName);
			context.useShader(attr);
			attr.setInt(15, 0);

			context.meshes.bind(meshName);

			if (target == null || direction == null) {
				context.loadIdentity();
			} else {
				applyOrientation(context, target);
			}
			// Aligns the emitter with the camera's rotation angle, offset by -90 degrees, about z.
			if (rotated) context.rotate(-90+context.getCamera().getRotation().getAngle(), 0, 0, 1);
			context.translate(x, y, z);
			context.updateMatrix();
			
			onDrawParticles(context, attr, batch);			
			batch.begin(attr, frameIndex, -1, 0);
			for (int i = 0; i < particles.length; i++) {
				Particle particle = particles[i];
				if (particle.alive) particle.applyState(context, attr, batch);
			}
			batch.end();
			
			onAfterDraw(context);
		} else {
			rebuildBuffers();
			this.drawBuffered(context, x, y, z, target);
		}
	}

	protected void onDrawParticles(RenderContext context, VertexAttributes attr, RenderBatch batch) {
		onBeforeDraw(context);
	}
	
	private Vector3 tempVector;
	
	/**
	 * The axis comes from Vector3.cross of direction and target, and the angle is acos of their
	 * dot product converted to degrees. For unit vectors at right angles, the dot is 0, giving 90
	 * degrees.
	 */
	protected void applyOrientation(RenderContext context, Vector3 target) {
		if (tempVector == null) tempVector = new Vector3();
		Vector3.cross(tempVector, direction, target);
		tempVector.normalize();
		context.setRotation((float)Math.acos(target.dot(direction))*57.295776f, tempVector.x, tempVector.y, tempVector.z);
	}

	public void drawAt(RenderContext context, Vector3 position, Vector3 target) {
		draw(context, position.x, position.y, position.z, target);
	}

	/**
	 * Sizes the GL arrays and caps timer emission.
	 */
	protected int getMaxParticles() {
		return 32;
	}

	protected void onAfterDraw(RenderContext context) { }

	public void drawBuffered(RenderContext context, float x, float y, float z, Vector3 target) {
		if (vboId != -1) {
			VertexAttributes attr = context.shaders.get(shaderName);
			context.useShader(attr);

			context.meshes.bind(meshName);

			context.loadIdentity();
			context.translate(x, y, z);
			context.updateMatrix();

			// Takes the camera view matrix, translates by its negated translation, inverts it, and
			// passes it to the shader at slot 30.
			transform.set(context.getCamera().getViewMatrix());
			transform.getTranslation(offset);
			transform.translate(-offset.x, -offset.y, -offset.z);

			Matrix4.invert(transform, transform);

			attr.setMatrix(30, transform);

			// Arrays are rewritten only when update flagged a change. Otherwise the previous
			// contents are uploaded again.
			if (needsBufferUpdate) {
				for (int i = 0; i < particles.length; i++) {
					Particle particle = particles[i];
					int ol = i*4;
					for (int j = 0; j < 4; j++) {
						int vl = ol+j;
						// Per vertex, vl steps 1 float, pl steps 3 and cl steps 4. For particle 2,
						// corner 1: ol is 8, vl is 9, pl is 27 and cl is 36.
						int pl = (ol*3)+(j*3);
						int cl = (ol*4)+(j*4);
						if (particle.alive) {
							switch (j) {
							case 0:
								// Corner offsets use scale.x and scale.z, while the particle
								// center goes into normalData.
								positionData[pl+0] = +0.5f*particle.scale.x; positionData[pl+1] = -0.5f*particle.scale.z;
								break;
							case 1:
								positionData[pl+0] = +0.5f*particle.scale.x; positionData[pl+1] = +0.5f*particle.scale.z;
								break;
							case 2:
								positionData[pl+0] = -0.5f*particle.scale.x; positionData[pl+1] = +0.5f*particle.scale.z;
								break;
							case 3:
								positionData[pl+0] = -0.5f*particle.scale.x; positionData[pl+1] = -0.5f*particle.scale.z;
								break;
							default: break;
							}
							colorData[cl+0] = particle.color.r;
							colorData[cl+1] = particle.color.g;
							colorData[cl+2] = particle.color.b;
							colorData[cl+3] = particle.color.a;
							rotationData[vl] = particle.angle;
							normalData[pl+0] = particle.position.x;
							normalData[pl+1] = particle.position.y;
							normalData[pl+2] = particle.position.z;
						} else {
							// Dead particles collapse all four corners to the origin, so their
							// triangles cover no area.
							positionData[pl+0] = 0.0f; positionData[pl+1] = 0.0f; positionData[pl+2] = 0.0f;
						}
					}
				}

				needsBufferUpdate = false;
			}
			
			// Each put starts at position 0 because of the rewind after the previous upload.
			positionBuffer.put(positionData);
			positionBuffer.rewind();
			colorBuffer.put(colorData);
			colorBuffer.rewind();
			normalBuffer.put(normalData); 
			normalBuffer.rewind();
			rotationBuffer.put(rotationData);
			rotationBuffer.rewind();

			attr.setBuffer(0, positionBuffer);
			attr.setBuffer(4, texCoordBuffer);
			attr.setBuffer(2, colorBuffer);
			attr.setBuffer(6, normalBuffer);
			attr.setBuffer(12, rotationBuffer);
			attr.setInt(15, 0);

			context.meshes.bind(meshName);			
			GlApi.gl.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vboId);
			// Draws every quad in the pool, live or not.
			GlApi.gl.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_INT, 0);
		}
	}
}
