package valrarix._engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A triangle list drawn from client-side arrays: eight floats a vertex (position, normal,
 * texture coordinates). The meshes here hold a single frame.
 */
public class Mesh {
	private static final int STRIDE = 8 * 4;

	private final FloatBuffer positions, normals, texCoords;
	final int vertexCount;

	Mesh(float[] vertexData) {
		vertexCount = vertexData.length / 8;
		FloatBuffer buffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(vertexData).position(0);
		positions = buffer.slice();
		buffer.position(3);
		normals = buffer.slice();
		buffer.position(6);
		texCoords = buffer.slice();
	}

	public void render(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, STRIDE, positions);
		gl.glNormalPointer(GL10.GL_FLOAT, STRIDE, normals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
	}

	/**
	 * Draws frame (0, the only one) with texture tex0 on unit 0 and tex1 on unit 1, unit 1
	 * combined by the texture environment mode combine. Unit 1 is switched off afterwards unless
	 * keepSecondUnit is set.
	 */
	public void renderFrameMultiTexture(GL11 gl, int frame, int tex0, int tex1, int combine, boolean keepSecondUnit) {
		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glClientActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex1);
		gl.glTexEnvi(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, combine);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, texCoords);

		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex0);
		render(gl);

		if (!keepSecondUnit) {
			gl.glActiveTexture(GL10.GL_TEXTURE1);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glActiveTexture(GL10.GL_TEXTURE0);
		}
	}
}
