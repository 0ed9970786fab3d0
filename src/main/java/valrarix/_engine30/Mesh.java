package valrarix._engine30;

import android.opengl.GLES20;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

/**
 * A triangle list read from res/raw: after '#' comments, eight numbers a vertex (x y z, normal
 * nx ny nz, texture u v), three vertices a triangle.
 */
public class Mesh {
	private static final int FLOATS = 8, STRIDE = FLOATS * 4;

	final FloatBuffer vertices;
	public final int vertexCount;

	Mesh(float[] data) {
		vertexCount = data.length / FLOATS;
		vertices = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertices.put(data);
	}

	static Mesh read(InputStream in) {
		ArrayList<Float> numbers = new ArrayList<>();
		try (Scanner scanner = new Scanner(in, "UTF-8")) {
			scanner.useLocale(Locale.US);
			while (scanner.hasNext()) {
				if (scanner.hasNextFloat()) {
					numbers.add(scanner.nextFloat());
				}
				else {
					scanner.nextLine();
				}
			}
		}
		float[] data = new float[numbers.size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = numbers.get(i);
		}
		return new Mesh(data);
	}

	void draw(VertexAttributes attributes) {
		pointer(attributes.position, 3, 0);
		pointer(attributes.normal, 3, 3);
		pointer(attributes.texcoord, 2, 6);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
	}

	/**
	 * An attribute that the shader does not declare (location -1) is skipped.
	 */
	private void pointer(int location, int size, int offset) {
		if (location < 0) {
			return;
		}
		vertices.position(offset);
		GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, STRIDE, vertices);
		GLES20.glEnableVertexAttribArray(location);
	}
}
