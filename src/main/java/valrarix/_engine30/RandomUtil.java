/*
 * Uniform random numbers drawn from one shared generator.
 */
package valrarix._engine30;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	public static float randomFloat(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/**
	 * min included, max excluded.
	 */
	public static int randomInt(int min, int max) {
		// max must exceed min or nextInt throws; randomInt(3, 5) gives 3 or 4.
		return min + random.nextInt(max - min);
	}
}
