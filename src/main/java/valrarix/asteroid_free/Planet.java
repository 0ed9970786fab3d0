/*
 * Places a scene object on a tilted circular orbit around a shared center, recomputing its
 * position on each update from a time of year, so it follows the real or accelerated clock rather
 * than frame deltas. update turns that time into a fraction of the orbit and rotates a point at
 * orbitRadius into place, while an optional spin follows the inherited time. render can draw the
 * orbit ring additively, then draws the model through PlanetLayer with depth testing enabled only
 * for that draw.
 */
package valrarix.asteroid_free;

import valrarix._engine30.GlApi;
import valrarix._engine30.RenderContext;
import valrarix._engine30.VertexAttributes;
import valrarix._engine30.SceneObject;
import valrarix._engine30.Vector3;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

/**
 * Orbits the orbitCenter point (AsteroidScene.center), with position derived from the clock
 * each update rather than accumulated from dt.
 */
public class Planet extends SceneObject {
    /**
     * Shared by all Planet instances, and reassigned on each update when superFastDay is off.
     */
    private static Calendar calendar = null;
    
    public Vector3 orbitCenter = AsteroidScene.center;
    public float orbitRadius = 150.f;
    public float orbitPeriod = 3600.f;
    public float phase = 0.f; // fraction of a full orbit
    
    public boolean fixedRotation = false;
    public float rotationPeriod = 45f;
    
    public Planet() {
        shaderName = "planet";
        shaderSetup = new PlanetLayer(this, this);
    }
    
    private void drawOrbit(RenderContext context)
    {
        // Starts from identity so the ring sits at orbitCenter, is scaled by orbitRadius and is
        // tilted like the path in update.
        context.loadIdentity();
        context.translate(orbitCenter.x, orbitCenter.y, orbitCenter.z);
        context.scale(this.orbitRadius, this.orbitRadius, this.orbitRadius);
        context.rotate(AsteroidScene.orbitalTilt, 1, 0, 0);
        
        // Additive blending, so the ring only brightens what lies behind it.
        GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ONE);
        
        VertexAttributes attributes = context.shaders.get("tint");
        context.useShader(attributes);
        attributes.setInt(15, 0);
        
        context.textures.bind("orbit");
        attributes.setVector(42, AsteroidScene.ringColor);
        context.drawMesh(context.meshes.get("orbit"));
    }

    @Override
    public void update(float dt) 
    {
        super.update(dt);
        long t;
        long days;
        long hours;
        long minutes;
        long seconds;
        
        if(AsteroidScene.superFastDay) {
            // treat every millisecond as a second of a 365-day year
            t = System.currentTimeMillis() % (60 * 60 * 24 * 365);
            minutes     = t / 60;
            hours       = minutes / 60;
            days        = hours / 24;
            seconds     = t % 60;
            minutes     = minutes % 60;
            hours       = hours % 24;
            days        = days % 365;
        } else {
            calendar = AsteroidScene.getCurrentTime();
            days        = calendar.get(Calendar.DAY_OF_YEAR);
            hours       = calendar.get(Calendar.HOUR_OF_DAY);
            minutes     = calendar.get(Calendar.MINUTE);
            seconds     = calendar.get(Calendar.SECOND);
        }
        
        // Seconds into the year: for example, day 2 at 01:00:00 gives 3600 + 2*86400 = 176400.
        t = seconds + 60 * minutes + 60 * 60 * hours + 60 * 60 * 24 * days;
        
        // If t / orbitMultiplier is 5400 and orbitPeriod is 3600, this gives 1800, then 0.5, and
        // with phase 0 that is half an orbit, a 180 degree sweep.
        float orbitAngle = t / AsteroidScene.orbitMultiplier;
        orbitAngle %= orbitPeriod;
        orbitAngle /= orbitPeriod;
        orbitAngle += phase;
        orbitAngle %= 1.f;
        
        // Sweeping about Z before tilting about X keeps the path a circle in the tilted plane.
        position.set(0, orbitRadius, 0);
        position.rotateZ(360.f * orbitAngle * AsteroidScene.orbitDirection);
        position.rotateX(AsteroidScene.orbitalTilt);
        position.add(orbitCenter);
        
        if(!fixedRotation) {
            // With period 45 and time 11.25 this is 0.25 of a turn, so the angle is -90; the
            // modulo keeps it within one turn.
            float rotationAngle = time * (1.f / rotationPeriod);
            orientation.angle = (rotationAngle * -360.f) % 360.f;
        }
    }
    
    @Override
    public void render(RenderContext context) {
        if(AsteroidScene.showOrbit)
            drawOrbit(context);
        GlApi.instance.blendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        GlApi.instance.enable(GL10.GL_DEPTH_TEST);
        drawModel(context, meshName, textureName, shaderName, null, shaderSetup);
        GlApi.instance.disable(GL10.GL_DEPTH_TEST);
    }
}
