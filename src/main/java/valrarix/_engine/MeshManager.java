package valrarix._engine;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Meshes by name from res/raw. A file lists vertices, one a line as eight numbers (x y z nx ny nz
 * u v), three a triangle; lines starting with '#' are comments.
 */
public class MeshManager {
	private final Context context;
	private final HashMap<String, Mesh> meshes = new HashMap<>();

	public MeshManager(Context context) {
		this.context = context;
	}

	public Mesh createMeshFromFile(GL10 gl, String name) {
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		StringBuilder numbers = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (!line.trim().startsWith("#")) {
					numbers.append(line).append(' ');
				}
			}
		}
		catch (IOException e) {
			throw new RuntimeException("mesh " + name + " unreadable", e);
		}
		String text = numbers.toString().trim();
		String[] fields = text.isEmpty() ? new String[0] : text.split("\\s+");
		float[] vertexData = new float[fields.length];
		for (int i = 0; i < fields.length; i++) {
			vertexData[i] = Float.parseFloat(fields[i]);
		}
		Mesh mesh = new Mesh(vertexData);
		meshes.put(name, mesh);
		return mesh;
	}

	/**
	 * Reads the mesh the first time it is asked for.
	 */
	public Mesh getMeshByName(GL10 gl, String name) {
		Mesh mesh = meshes.get(name);
		return mesh != null ? mesh : createMeshFromFile(gl, name);
	}

	/**
	 * Drops every mesh; they hold no GL objects, so nothing is freed in gl.
	 */
	public void unload(GL10 gl) {
		meshes.clear();
	}
}
