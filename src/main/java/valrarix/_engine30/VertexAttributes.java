package valrarix._engine30;

import android.opengl.GLES20;

import java.util.HashMap;

/**
 * A linked shader program. Vertices come in as a_position, a_normal and a_texcoord, the matrices
 * as u_mvp and u_modelView; every other uniform is named by an integer slot, slot n being the
 * uniform "u_slot" + n.
 */
public class VertexAttributes {
	public final int program;
	final int position, normal, texcoord, mvp, modelView;
	private final HashMap<Integer, Integer> slots = new HashMap<>();

	public VertexAttributes(String vertexSource, String fragmentSource) {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
		GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			throw new RuntimeException("shader link failed: " + GLES20.glGetProgramInfoLog(program));
		}
		position = GLES20.glGetAttribLocation(program, "a_position");
		normal = GLES20.glGetAttribLocation(program, "a_normal");
		texcoord = GLES20.glGetAttribLocation(program, "a_texcoord");
		mvp = GLES20.glGetUniformLocation(program, "u_mvp");
		modelView = GLES20.glGetUniformLocation(program, "u_modelView");
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			throw new RuntimeException("shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
		}
		return shader;
	}

	private int location(int slot) {
		Integer location = slots.get(slot);
		if (location == null) {
			location = GLES20.glGetUniformLocation(program, "u_slot" + slot);
			slots.put(slot, location);
		}
		return location;
	}

	/**
	 * Points the sampler in slot at texture unit unit and makes that unit active, so the next
	 * TextureCache.bind lands on it.
	 */
	public void setInt(int slot, int unit) {
		GLES20.glUniform1i(location(slot), unit);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
	}

	public void setFloat(int slot, float value) {
		GLES20.glUniform1f(location(slot), value);
	}

	public void setFloat3(int slot, float x, float y, float z) {
		GLES20.glUniform3f(location(slot), x, y, z);
	}

	public void setVector(int slot, Vector3 vector) {
		setFloat3(slot, vector.x, vector.y, vector.z);
	}

	public void setVector(int slot, Color4 color) {
		GLES20.glUniform4f(location(slot), color.x, color.y, color.z, color.w);
	}
}
