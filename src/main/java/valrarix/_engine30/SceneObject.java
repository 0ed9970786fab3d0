package valrarix._engine30;

/**
 * One drawable thing in a scene: where it is, how it moves, and the mesh, texture and shader
 * names it is drawn with.
 */
public class SceneObject {
	public Vector3 position = new Vector3();
	public Vector3 velocity = new Vector3();
	public Vector3 scale = new Vector3(1, 1, 1);
	public AxisAngle orientation = new AxisAngle();
	public float radius = 0;
	public String tag;
	public String meshName, textureName, shaderName;
	public ShaderSetup shaderSetup;
	public Skybox skybox;
	/**
	 * Seconds of update time since the object was made.
	 */
	public float time = 0;

	public void update(float frameTime) {
		position.x += velocity.x * frameTime;
		position.y += velocity.y * frameTime;
		position.z += velocity.z * frameTime;
		time += frameTime;
	}

	public void render(RenderContext context) {
		drawModel(context, meshName, textureName, shaderName, null, shaderSetup);
	}

	/**
	 * Binds texture to unit 0 (slot 15) and secondTexture, when given, to unit 1 (slot 20), sets
	 * the model transform, lets setup add its values, then draws the mesh.
	 */
	protected void drawModel(RenderContext context, String mesh, String texture, String shader,
			String secondTexture, ShaderSetup setup) {
		VertexAttributes attributes = context.shaders.get(shader);
		context.useShader(attributes);
		if (secondTexture != null) {
			attributes.setInt(20, 1);
			context.textures.bind(secondTexture);
		}
		attributes.setInt(15, 0);
		context.textures.bind(texture);
		applyTransform(context);
		if (setup != null) {
			setup.apply(context, attributes);
		}
		context.drawMesh(context.meshes.get(mesh));
	}

	protected void applyTransform(RenderContext context) {
		context.loadIdentity();
		context.translate(position.x, position.y, position.z);
		context.rotate(orientation.angle, orientation.x, orientation.y, orientation.z);
		context.scale(scale.x, scale.y, scale.z);
	}
}
