package valrarix._engine30;

/**
 * Per-draw shader values for one object: SceneObject.drawModel calls apply after the model
 * transform is set and before the mesh is drawn.
 */
public abstract class ShaderSetup {
	protected final SceneObject parent;

	public ShaderSetup(SceneObject parent) {
		this.parent = parent;
	}

	public abstract void apply(RenderContext context, VertexAttributes attributes);
}
