// Stand-in for androidx.core AutoScrollHelper's private ClampedScroller: a scroll speed that ramps
// up from start() and down after stop().
package scroll;

public final class ScrollState {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    /** Ramp value at the given time: 0..1 while ramping up, falling back to 0 after stop. */
    public final float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return clamp((currentTime - startTime) / (float) rampUpDuration) * 0.5f;
        }
        long elapsedSinceStop = currentTime - stopTime;
        return (1.0f - stopValue) + stopValue * clamp(elapsedSinceStop / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
    }
}
