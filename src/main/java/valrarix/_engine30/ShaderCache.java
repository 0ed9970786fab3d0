/*
 * Builds a program from two raw resources read whole and files it by name. A repeated name
 * replaces the older entry, and get returns null for a name never created.
 */
package valrarix._engine30;

import java.util.HashMap;
import java.util.Scanner;

/**
 * Shader programs by name, built from GLSL sources in res/raw.
 */
public class ShaderCache {
	private final HashMap<String, VertexAttributes> programs = new HashMap<>();

	public VertexAttributes create(String name, String vertexRaw, String fragmentRaw) {
		VertexAttributes attributes = new VertexAttributes(readRaw(vertexRaw), readRaw(fragmentRaw));
		programs.put(name, attributes);
		return attributes;
	}

	public VertexAttributes get(String name) {
		return programs.get(name);
	}

	private static String readRaw(String name) {
		try (Scanner scanner = new Scanner(AppResources.openRawResourceByName(name), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole file
			// as one token.
			return scanner.useDelimiter("\\A").next();
		}
	}
}
