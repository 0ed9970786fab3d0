/*
 * Stand-in for the device's OpenGL ES 1.x implementation (GL10 and GL11), which cannot load off a
 * device. Like a driver it hands out texture and buffer names, deletes them, answers glIsTexture,
 * glIsBuffer and glGetError, and keeps the texture bound last; it draws nothing, and every other
 * call returns its type's zero. It counts each call by name so a run can tell what was drawn.
 */
package valrarix.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class StandInGL implements InvocationHandler {
	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);

	private final Set<Integer> textures = new HashSet<>();
	private final Set<Integer> buffers = new HashSet<>();
	private final Map<String, Integer> calls = new HashMap<>();
	private int nextName = 1;
	public int boundTexture = 0;

	public int calls(String method) {
		return calls.getOrDefault(method, 0);
	}

	public int liveTextures() {
		return textures.size();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		switch (name) {
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return "StandInGL";
		}
		calls.merge(name, 1, Integer::sum);
		switch (name) {
			case "glGenTextures": generate(args, textures); return null;
			case "glGenBuffers": generate(args, buffers); return null;
			case "glDeleteTextures": delete(args, textures); return null;
			case "glDeleteBuffers": delete(args, buffers); return null;
			case "glIsTexture": return textures.contains((Integer) args[0]);
			case "glIsBuffer": return buffers.contains((Integer) args[0]);
			case "glBindTexture": boundTexture = (Integer) args[1]; return null;
			case "glGetError": return GL10.GL_NO_ERROR;
			case "glGetString": return "stand-in";
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		return null;
	}

	/** (n, int[] names, offset) or (n, IntBuffer names). */
	private void generate(Object[] args, Set<Integer> live) {
		int n = (Integer) args[0];
		for (int i = 0; i < n; i++) {
			int id = nextName++;
			live.add(id);
			if (args[1] instanceof int[]) {
				((int[]) args[1])[(Integer) args[2] + i] = id;
			}
			else {
				((IntBuffer) args[1]).put(id);
			}
		}
	}

	private void delete(Object[] args, Set<Integer> live) {
		int n = (Integer) args[0];
		for (int i = 0; i < n; i++) {
			live.remove(args[1] instanceof int[] ? ((int[]) args[1])[(Integer) args[2] + i] : ((IntBuffer) args[1]).get(i));
		}
	}
}
