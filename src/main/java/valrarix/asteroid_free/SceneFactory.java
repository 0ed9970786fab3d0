/*
 * Builds the scene objects: eight planets plus the belt ring, all tagged "planet"; one sun tagged
 * "sun"; and a grid of asteroids tagged "asteroid". Each method first counts its tag in the target
 * list, so a second call adds nothing while such objects remain. AsteroidScene relies on this,
 * removing objects by tag before re-adding them. The showPlanets and showSun statics gate whether
 * planets and the sun are built at all.
 */
package valrarix.asteroid_free;

import valrarix._engine30.RandomUtil;
import valrarix._engine30.SceneObjectList;
import valrarix._engine30.Vector3;

public class SceneFactory {

    /**
     * The planets differ in mesh, texture, scale, orbit radius, period, phase and rotation period.
     * Each period is a base value times 60 (90 * 60 = 5400).
     */
    public static void addPlanets(SceneObjectList objects) {
    	
    	if (AsteroidScene.showPlanets && objects.count("planet") == 0) {
	        
	        Planet planet;
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_desert";
	        planet.scale.set(0.75f, 0.75f, 0.75f);
	        planet.orbitRadius = 50f;
	        planet.orbitPeriod = 90f * 60f;
	        planet.phase = 0f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 15f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_redrock";
	        planet.scale.set(1f, 1f, 1f);
	        planet.orbitRadius = 70f;
	        planet.orbitPeriod = 180f * 60f;
	        planet.phase = 0.25f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 45f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_terra";
	        planet.scale.set(2f, 2f, 2f);
	        planet.orbitRadius = 90f;
	        planet.orbitPeriod = 360f * 60f;
	        planet.phase = 0.5f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 60f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_desert";
	        planet.scale.set(1.5f, 1.5f, 1.5f);
	        planet.orbitRadius = 140f;
	        planet.orbitPeriod = 90f * 60f;
	        planet.phase = 0.33f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 25f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_greengas";
	        planet.scale.set(4f, 4f, 4f);
	        planet.orbitRadius = 385f;
	        planet.orbitPeriod = 180f * 60f;
	        planet.phase = 0.55f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 75f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet_s";
	        planet.textureName = "p_sat";
	        planet.scale.set(3f, 3f, 3f);
	        planet.orbitRadius = 460f;
	        planet.orbitPeriod = 360f * 60f;
	        planet.phase = 0.75f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 75f;
	        planet.tag = "planet";
	        // Set only on the planet that uses the "planet_s" mesh.
	        planet.fixedRotation = true;
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_ura";
	        planet.scale.set(2f, 2f, 2f);
	        planet.orbitRadius = 640f;
	        planet.orbitPeriod = 540f * 60f;
	        planet.phase = 0.15f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 75f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        planet = new Planet();
	        
	        planet.meshName = "planet";
	        planet.textureName = "p_nep";
	        planet.scale.set(2.5f, 2.5f, 2.5f);
	        planet.orbitRadius = 720f;
	        planet.orbitPeriod = 720f * 60f;
	        planet.phase = 0.45f;
	        planet.radius = 0f;
	        planet.rotationPeriod = 75f;
	        planet.tag = "planet";
	        objects.add(planet);
	        
	        // Tagged "planet", so the belt is removed and restored together with the planets when
	        // the display level changes.
	        AsteroidBelt asteroidBelt = new AsteroidBelt();
	        asteroidBelt.meshName = "abelt";
	        asteroidBelt.textureName = "abelt";
	        // Shares the AsteroidScene.center object itself rather than a copy, so a change to
	        // center moves the belt too.
	        asteroidBelt.position = AsteroidScene.center;
	        asteroidBelt.scale.set(21f, 21f, 21f); 
	        asteroidBelt.radius = 0f; 
	        asteroidBelt.tag = "planet";
	        
	        objects.add(asteroidBelt);
    	}
    }
    
    /**
     * Walks a 7 by 7 grid: posY from -6 to 6 in steps of 2, and posZ from -3 to 3 in steps of 1.
     * That is 49 cells. A count of 1 fills all 49, 2 fills 24 and 3 fills 16; -1 skips the walk
     * entirely.
     */
    public static void addAsteroids(SceneObjectList objects, float asteroidSpeed, int asteroidCount) {
    	if (objects.count("asteroid") <= 0) {
        	float rangeY = 6f;
        	float rangeZ = 3f;
        	
        	float posZ = -rangeZ;
        	float asteroidScale = 2f;
        	int asteroidKind;
        	
        	float posY = -rangeY;
        	
        	float outerRange;
        	
    		int asteroidNum = 0;
        	
    		if (asteroidCount != -1) {
	        	while (posY <= rangeY && posZ <= rangeZ) {
	        		
	        		asteroidNum += 1;
	        		
	        		// only every asteroidCount-th grid cell gets an asteroid
	        		if ((asteroidNum % asteroidCount) == 0) {
	        		
			        	// Spawn half-width for this column. With posY -6 and the starting
			        	// horizontalFieldOfView of 75: (-5 + 10) * 75 / 90 + 12 + 2 is about 18.2.
			        	outerRange = Asteroid.computeRadius(posY + 1f, asteroidScale);
			        	
			        	// The x coordinate is spread across the whole wrap range.
			        	float posX = RandomUtil.randomFloat(-outerRange, outerRange);
			        	
			        	asteroidKind = RandomUtil.randomInt(1, 4);
			        	
				        Asteroid asteroid = new Asteroid();
				        
				        // Texture, specular texture and mesh names all share the randomly chosen
				        // kind number.
				        asteroid.textureName = "ast" + asteroidKind + "_d";
				        asteroid.specularTexture = "ast" + asteroidKind + "_s";
				        asteroid.meshName = "ast" + asteroidKind + "_l";
				        
				        asteroid.position.set(posX, posY + 1f, posZ);
		
				        asteroid.tag = "asteroid";
				        
				        // Motion runs along x only, at 1 to 3 times asteroidSpeed; Asteroid.update
				        // wraps it along the same axis.
				        float velX = RandomUtil.randomFloat(1f, 3f) * asteroidSpeed;
				        
				        asteroid.velocity = new Vector3(velX, 0, 0);
				        
				        objects.add(asteroid);
	        		}
			        
			        posY += 2f;
			        // Past the last column, the walk returns to -6 and moves to the next row.
			        if (posY > rangeY) {
			        	posY = -rangeY;
			        	posZ += 1f;
			        }
	        	}
    		}
    	}
    }
    
    /**
     * Adds the single sun, also sharing the AsteroidScene.center object, only when showSun is set
     * and no sun exists yet.
     */
    public static void addSun(SceneObjectList objects) {
    	
    	if (AsteroidScene.showSun && objects.count("sun") == 0) {
	        
	        Sun sun = new Sun();
	        sun.meshName = "plane_16x16";
	        sun.textureName = "sun";
	        sun.position = AsteroidScene.center;
	        sun.scale.set(8f, 8f, 8f);
	        sun.radius = 128f;
	        sun.tag = "sun";
	        objects.add(sun);
    	}
    }
}
