/*
 * load rereads and replaces the named mesh on every call; get only returns a mesh already loaded,
 * or null.
 */
package valrarix._engine30;

import java.util.HashMap;

/**
 * Meshes by name, read from res/raw.
 */
public class MeshCache {
	private final HashMap<String, Mesh> meshes = new HashMap<>();

	public Mesh load(String name) {
		Mesh mesh = Mesh.read(AppResources.openRawResourceByName(name));
		meshes.put(name, mesh);
		return mesh;
	}

	public Mesh get(String name) {
		return meshes.get(name);
	}
}
