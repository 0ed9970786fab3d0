package valrarix._engine;

import java.util.Random;

public class GlobalRand {
	private static final Random rand = new Random();

	public static float floatRange(float min, float max) {
		return min + (max - min) * rand.nextFloat();
	}

	/**
	 * From min up to, not including, max.
	 */
	public static int intRange(int min, int max) {
		return min + rand.nextInt(max - min);
	}
}
