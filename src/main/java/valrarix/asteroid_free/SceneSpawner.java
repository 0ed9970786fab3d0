/*
 * Fills a ThingManager with the scene's bodies: eight orbiting planets and a textured belt, one
 * sun, and a layered grid of asteroids with random x positions, models and speeds. Each spawn
 * method first counts things by target name and adds only when none are found, so calling it again
 * while those things exist adds nothing. Planets and sun are gated by IsolatedRenderer preference
 * flags, and asteroids by a density argument. Asteroid x ranges come from
 * ThingAsteroid.calculateRangeX, the same rule the asteroids later use to wrap.
 */
package valrarix.asteroid_free;

import valrarix._engine.GlobalRand;
import valrarix._engine.ThingManager;
import valrarix._engine.Vector3;

public class SceneSpawner {
	public SceneSpawner() {}
	
	public static void spawnPlanets(ThingManager manager) {
		// The method only ever adds things, so turning this preference off does not remove planets
		// already in the manager.
		if (IsolatedRenderer.pref_showPlanets == false) {
			return;
		}
		
		// The belt below is also tagged "planet", so it counts here too; once spawned, the manager
		// holds nine "planet" things.
		if (manager.countByTargetname("planet") == 0) {
			ThingPlanet newPlanet;
			
			// Planet 1
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_desert";
			newPlanet.scale.set(0.75f, 0.75f, 0.75f);
			newPlanet.orbitDistance = 50.0f;
			newPlanet.orbitPeriod = 5400.0f;
			// The orbit period is in the same units ThingPlanet.update derives from the clock, and
			// the phase is a fraction of a full orbit added after the clock position, so 0.25
			// starts a planet a quarter turn ahead.
			newPlanet.orbitPeriodPhase = 0.0f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 15.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
			
			// Planet 2
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_redrock";
			newPlanet.scale.set(1.0f, 1.0f, 1.0f);
			newPlanet.orbitDistance = 70.0f;
			newPlanet.orbitPeriod = 10800.0f;
			newPlanet.orbitPeriodPhase = 1.0f/4.0f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 45.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
			
			// Planet 3
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_terra";
			newPlanet.scale.set(2.0f, 2.0f, 2.0f);
			newPlanet.orbitDistance = 90.0f;
			newPlanet.orbitPeriod = 21600.0f;
			newPlanet.orbitPeriodPhase = 2.0f/4.0f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 60.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
			
			// Planet 4
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_desert";
			newPlanet.scale.set(1.5f, 1.5f, 1.5f);
			newPlanet.orbitDistance = 140.0f;
			newPlanet.orbitPeriod = 5400.0f;
			newPlanet.orbitPeriodPhase = 0.33f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 25.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
			
			// Planet 5
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_greengas";
			newPlanet.scale.set(4.0f, 4.0f, 4.0f);
			newPlanet.orbitDistance = 385.0f;
			newPlanet.orbitPeriod = 10800.0f;
			newPlanet.orbitPeriodPhase = 0.55f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 75.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
					
			// Planet 6, Saturn
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet_s";
			newPlanet.texName = "p_sat";
			newPlanet.scale.set(3.0f, 3.0f, 3.0f);
			newPlanet.orbitDistance = 460.0f;
			newPlanet.orbitPeriod = 21600.0f;
			newPlanet.orbitPeriodPhase = 0.75f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 75.0f;
			newPlanet.targetName = "planet";
			// isSaturn makes ThingPlanet.update skip the axial spin for this planet.
			newPlanet.isSaturn = true;
			manager.add(newPlanet);
			
			// Planet 7
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_ura";
			newPlanet.scale.set(2.0f, 2.0f, 2.0f);
			newPlanet.orbitDistance = 640.0f;
			newPlanet.orbitPeriod = 32400.0f;
			newPlanet.orbitPeriodPhase = 0.15f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 75.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
				
			// Planet 8
			newPlanet = new ThingPlanet();
			newPlanet.meshName = "planet";
			newPlanet.texName = "p_nep";
			newPlanet.scale.set(2.5f, 2.5f, 2.5f);
			newPlanet.orbitDistance = 720.0f;
			newPlanet.orbitPeriod = 43200.0f;
			newPlanet.orbitPeriodPhase = 0.45f;
			newPlanet.vis_width = 0.0f;
			newPlanet.lengthOfDay = 75.0f;
			newPlanet.targetName = "planet";
			manager.add(newPlanet);
			
			// belt! full of asteroids
			ThingBelt belt = new ThingBelt();
			belt.meshName = "abelt";
			belt.texName = "abelt";
			// This assigns the same Vector3 object, not a copy, so the belt, the sun and every
			// planet's default orbitCenter all follow any later change to sunPosition.
			belt.origin = IsolatedRenderer.sunPosition;
			belt.scale.set(21.0f,21.0f,21.0f);
			belt.vis_width = 0.0f;
			belt.targetName = "planet";
			manager.add(belt);
		}
		
		return;
	}
	
	public static void spawnSun(ThingManager manager) {
		if (IsolatedRenderer.pref_showSun == true) {
			if (manager.countByTargetname("sun") == 0) {
				ThingSun sun = new ThingSun();
				sun.meshName = "plane_16x16";
				sun.texName = "sun";
				sun.origin = IsolatedRenderer.sunPosition;
				sun.scale.set(8.0f, 8.0f, 8.0f);
				sun.vis_width = 128.0f;
				sun.targetName = "sun";
				manager.add(sun);
			}
		}
		return;
	}
	
	public static void spawnAsteroids(ThingManager manager, float start_velocity, int spawnDensity) {
		// Spawns only into an empty field, so asteroids already present are kept as they are.
		if (manager.countByTargetname("asteroid") <= 0) {
			// spawn 'density' determines how dense the walls of asteroids will be
			float spawnZ = -3.0f;
			final float MAX_SPAWN_Y = 6.0f;
			float spawnY = -MAX_SPAWN_Y;
			final float DISTANCE_FROM_SCREEN = 1.0f;
			final float DISTANCE_BETWEEN = 2.0f;
			final float DISTANCE_BETWEEN_Z = 1.0f;
			
			// -1 spawns nothing; any other value is used as the modulo divisor below, so it must
			// be nonzero.
			if (spawnDensity == -1) {
				// do nothing
			} else {
				int skipper = 0;
				// The grid has y rows -6, -4, ..., 6 (seven) across z layers -3 to 3 (seven), so
				// 49 slots; skipper counts slots from 1 and spawns on every spawnDensity-th, e.g.
				// density 1 gives 49 asteroids and density 3 gives 16 (slots 3, 6, ..., 48).
				while (spawnY <= MAX_SPAWN_Y && spawnZ <= 3f) {
					skipper++;
					
					if (skipper % spawnDensity == 0) {
						// The range is taken at the shifted height that becomes the origin's y,
						// padded by the row spacing rather than the asteroid's own vis_width.
						float computedRangeX = ThingAsteroid.calculateRangeX(spawnY + DISTANCE_FROM_SCREEN, DISTANCE_BETWEEN);
						float spawnX = GlobalRand.floatRange(-computedRangeX, computedRangeX);
						
						// One number picks the diffuse texture, specular texture and mesh
						// together, so the three assets always match.
						int asteroidNum = GlobalRand.intRange(1, 4);
						
						ThingAsteroid thing = new ThingAsteroid();
						thing.texName = "ast" + asteroidNum + "_d";
						thing.texNameSpec = "ast" + asteroidNum + "_s";
						thing.meshName = "ast" + asteroidNum + "_l";
						thing.origin.set(spawnX, spawnY + DISTANCE_FROM_SCREEN, spawnZ);
						thing.targetName = "asteroid";
						float xVel = GlobalRand.floatRange(1f, 3.0f);
						// Motion is along x only, scaled by the caller's start_velocity;
						// ThingAsteroid.update wraps x at the range edges.
						thing.velocity = new Vector3(xVel * start_velocity, 0.0f, 0.0f);
						manager.add(thing);
					}
					
					spawnY += DISTANCE_BETWEEN;
					// Past the top row, y restarts at the bottom and the next z layer begins; the
					// loop ends once spawnZ passes 3.
					if (spawnY > MAX_SPAWN_Y) {
						spawnY = -MAX_SPAWN_Y;
						spawnZ += DISTANCE_BETWEEN_Z;
					}
				}
			}
		}
	}
	
}
