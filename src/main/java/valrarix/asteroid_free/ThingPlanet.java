/*
 * Places a planet on a tilted circular orbit around orbitCenter using the clock's day of year and
 * time of day, or a fast mode built from raw milliseconds, and spins it about its axis by elapsed
 * time. Rendering sets up the shared lights, optionally draws an unlit additive orbit ring, then
 * draws the planet with the extra light enabled.
 */
package valrarix.asteroid_free;

import valrarix._engine.Mesh;
import valrarix._engine.MeshManager;
import valrarix._engine.TextureManager;
import valrarix._engine.Thing;
import valrarix._engine.Vector3;
import valrarix._engine.Vector4;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public class ThingPlanet extends Thing {
	private static Calendar calendar = null;
	
	/**
	 * Holds the same Vector3 object as sunPosition, so the orbit follows the sun.
	 */
	public Vector3 orbitCenter = IsolatedRenderer.sunPosition;
	public float orbitDistance = 150.0f;
	public float orbitPeriod = 3600.0f;
	public float orbitPeriodPhase = 0.0f;
	public float lengthOfDay = 45.0f;
	
	public boolean isSaturn = false;
	
	public void update(float timeDelta) {
		super.update(timeDelta);
		
		// The static field is overwritten by every planet on every update.
		calendar = IsolatedRenderer.getCalendarInstance();

		long days = calendar.get(Calendar.DAY_OF_YEAR);
		long hours = calendar.get(Calendar.HOUR_OF_DAY);
		long minutes = calendar.get(Calendar.MINUTE);
		long seconds = calendar.get(Calendar.SECOND);
						
		// super fast day treats elapsed milliseconds as seconds
		if (IsolatedRenderer.pref_superFastDay) {
			// Milliseconds are read as seconds, so this cycle repeats every 31,536,000 ms, about
			// 8.76 hours.
			seconds = System.currentTimeMillis() % 31536000; // number of seconds in a year
			minutes = seconds / 60;
			hours = minutes / 60;
			days = hours / 24;
			
			seconds = seconds % 60;
			minutes = minutes % 60;
			hours = hours % 24;
			days = days % 365; // number of days in a year
		}
		
		final long SECONDS_IN_A_MINUTE = 60;
		final long SECONDS_IN_AN_HOUR = 60 * SECONDS_IN_A_MINUTE;
		final long SECONDS_IN_A_DAY = 24 * SECONDS_IN_AN_HOUR;
		
		// E.g. day 2 at 03:45:00 gives 2×86400 + 3×3600 + 45×60 = 186,300.
		float cumulativeSeconds = SECONDS_IN_A_DAY * days + SECONDS_IN_AN_HOUR * hours + SECONDS_IN_A_MINUTE * minutes + seconds;
		cumulativeSeconds /= IsolatedRenderer.pref_orbitMultiplier;
		
		float orbitComplete = (cumulativeSeconds % orbitPeriod)/orbitPeriod;
		
		// With 186,300, multiplier 1 and period 5400: 186,300 / 5400 = 34.5, so 0.5; adding phase
		// 0.25 gives 0.75, a 270 degree turn.
		orbitComplete = (orbitComplete + orbitPeriodPhase) % 1.0f;
		
		// Start at the orbit radius on +y, rotate by the orbit angle about Z, tilt about X, then
		// offset to the center; this order keeps the tilt the same for every planet.
		this.origin.set(0.0f, orbitDistance, 0.0f);
		
		this.origin.rotateAroundZ( (360.0f * orbitComplete) * IsolatedRenderer.pref_orbitDirection);
		this.origin.rotateAroundX( IsolatedRenderer.ORBITAL_TILT );
		this.origin.add(orbitCenter);
		
		// spin the planet about its axis, except Saturn
		if (isSaturn == false) {
			// With lengthOfDay 15, one full turn takes 15 time units; the negative angle sets the
			// spin direction.
			float dayComplete = sTimeElapsed * (1 / lengthOfDay);
			angles.a = ( -360.0f * dayComplete ) % 360.0f;
		}
	}
	
	public void render(GL10 gl, TextureManager texManager, MeshManager meshManager)
	{
		IsolatedRenderer.updateLightsDiffuse(gl);
		IsolatedRenderer.updateLightsSun(gl);
		IsolatedRenderer.updateLightsSunPosition(gl);
		IsolatedRenderer.updateLightsAsteroidPosition(gl);
		
		if (IsolatedRenderer.pref_showOrbitLines) {
			// Lighting is off so the ring shows the flat preference color.
			gl.glDisable(GL10.GL_LIGHTING);
			renderOrbitLines(gl, texManager, meshManager);
			gl.glEnable(GL10.GL_LIGHTING);
		}
		
		gl.glEnable(GL10.GL_LIGHT1);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		super.render(gl, texManager, meshManager);
		gl.glDisable(GL10.GL_LIGHT1);
		
		return;
	}
	
	private void renderOrbitLines(GL10 gl, TextureManager texManager, MeshManager meshManager) {
		Mesh mesh = meshManager.getMeshByName(gl, "orbit");
		texManager.bindTextureID(gl, "orbit");
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		{
			gl.glTranslatef(orbitCenter.x, orbitCenter.y, orbitCenter.z);
			gl.glScalef(orbitDistance, orbitDistance, orbitDistance);
			gl.glRotatef(IsolatedRenderer.ORBITAL_TILT, 1, 0, 0);
			
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			// The ring does not write depth, so it does not hide later draws; depth writes come
			// back on after the pop.
			gl.glDepthMask(false);
			
			Vector4 rColor = IsolatedRenderer.pref_ringColor;
			gl.glColor4f(rColor.x, rColor.y, rColor.z, rColor.a);
			mesh.render(gl);
			gl.glColor4f(1, 1, 1, 1); // force reset color
		}
		gl.glPopMatrix();
		gl.glDepthMask(true);
	}

}
