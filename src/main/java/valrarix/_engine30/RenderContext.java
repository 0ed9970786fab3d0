/*
 * Keeps a model matrix that translate, rotate and scale build up after loadIdentity, and joins it
 * with the camera's matrices when drawing. A camera must be set and useShader called before
 * drawMesh, since drawMesh reads both.
 */
package valrarix._engine30;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * What a frame draws with: the shader, mesh and texture caches, the camera, the model matrix and
 * the shader in use. drawMesh hands the shader the matrices and draws.
 */
public class RenderContext {
	public final ShaderCache shaders = new ShaderCache();
	public final MeshCache meshes = new MeshCache();
	public final TextureCache textures = new TextureCache();

	private final Matrix4 model = new Matrix4();
	private final float[] modelView = new float[16];
	private final float[] modelViewProjection = new float[16];
	private Camera camera;
	private VertexAttributes shader;

	public void loadIdentity() {
		model.setIdentity();
	}

	public void translate(float x, float y, float z) {
		model.translate(x, y, z);
	}

	public void rotate(float angle, float x, float y, float z) {
		model.rotate(angle, x, y, z);
	}

	public void scale(float x, float y, float z) {
		model.scale(x, y, z);
	}

	public void setModelMatrix(Matrix4 matrix) {
		model.set(matrix);
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public Matrix4 getViewMatrix() {
		return camera.getViewMatrix();
	}

	public void useShader(VertexAttributes attributes) {
		shader = attributes;
		// Makes the program current, so the uniform writes that follow, including those in
		// drawMesh, land on it.
		GLES20.glUseProgram(attributes.program);
	}

	public void drawMesh(Mesh mesh) {
		// View times model goes to u_modelView, and projection times that goes to u_mvp, so each
		// vertex gets the model transform first.
		Matrix.multiplyMM(modelView, 0, camera.getViewMatrix().values, 0, model.values, 0);
		Matrix.multiplyMM(modelViewProjection, 0, camera.getProjectionMatrix().values, 0, modelView, 0);
		GLES20.glUniformMatrix4fv(shader.modelView, 1, false, modelView, 0);
		GLES20.glUniformMatrix4fv(shader.mvp, 1, false, modelViewProjection, 0);
		mesh.draw(shader);
	}
}
