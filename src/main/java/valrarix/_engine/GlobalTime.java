package valrarix._engine;

/**
 * Time between frames: updateTime once a frame, then read sTimeDelta.
 */
public class GlobalTime {
	/** Seconds between the last two updateTime calls; 0 after a reset. */
	public float sTimeDelta = 0;
	private long lastNanos = -1;

	public void updateTime() {
		long now = System.nanoTime();
		sTimeDelta = lastNanos < 0 ? 0 : (now - lastNanos) / 1e9f;
		lastNanos = now;
	}

	/**
	 * The next updateTime starts counting afresh.
	 */
	public void reset() {
		lastNanos = -1;
		sTimeDelta = 0;
	}
}
