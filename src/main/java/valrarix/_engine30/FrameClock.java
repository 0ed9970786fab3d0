package valrarix._engine30;

/**
 * Frame timing: tick once a frame.
 */
public class FrameClock {
	/** Seconds since the previous tick; 0 on the first. */
	public float frameTime = 0;
	/** Frames a second, measured over the last whole second. */
	public float fps = 0;
	/** Milliseconds since the first tick. */
	public long elapsedMillis = 0;

	private long startNanos = -1, lastNanos, secondNanos;
	private int frames = 0;

	public void tick() {
		long now = System.nanoTime();
		if (startNanos < 0) {
			startNanos = lastNanos = secondNanos = now;
		}
		frameTime = (now - lastNanos) / 1e9f;
		lastNanos = now;
		elapsedMillis = (now - startNanos) / 1000000L;
		frames++;
		if (now - secondNanos >= 1000000000L) {
			fps = frames * 1e9f / (now - secondNanos);
			frames = 0;
			secondNanos = now;
		}
	}
}
