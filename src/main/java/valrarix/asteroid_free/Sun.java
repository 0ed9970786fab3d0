/*
 * Draws the sun model through SunLayer with screen-like blending, result = source + destination ×
 * (1 − source color), which brightens the background without passing full intensity.
 */
package valrarix.asteroid_free;

import valrarix._engine30.GlApi;
import valrarix._engine30.RenderContext;
import valrarix._engine30.SceneObject;

import javax.microedition.khronos.opengles.GL10;

public class Sun extends SceneObject {

    public Sun() {
        shaderName = "sun";
        shaderSetup = new SunLayer(this, this);
    }
    
    @Override
    public void render(RenderContext context) {
        GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR);
        drawModel(context, meshName, textureName, shaderName, null, shaderSetup);
    }
}
