/*
 * Sets the sun shader's integer slots to 0 and 1 while binding the sun_blend and sun textures, and
 * passes a value that grows by 0.15 per unit of time.
 */
package valrarix.asteroid_free;

import valrarix._engine30.RenderContext;
import valrarix._engine30.VertexAttributes;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderSetup;

class SunLayer extends ShaderSetup {

    final Sun sun;
    
    SunLayer(Sun sun, SceneObject parent) {
        super(parent);
        this.sun = sun;
    }
    
    @Override
    public void apply(RenderContext context, VertexAttributes pass) {
        pass.setInt(15, 0);
        
        context.textures.bind("sun_blend");
        pass.setInt(20, 1);
        
        context.textures.bind("sun");
        // The modulo by 2π keeps the value within one turn as time grows.
        pass.setFloat(35, 0.15f * sun.time % 6.2831855f);
    }
}
