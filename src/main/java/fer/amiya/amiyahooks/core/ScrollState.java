package fer.amiya.amiyahooks.core;

/** The timing of an auto-scroll: a ramp up from the start, a ramp down from the stop. */
public final class ScrollState {
    public long startTime;
    /** When the scroll was asked to stop, or -1. */
    public long lastTime;
    /** When the last step was taken. */
    public long offset;
    /** The length of the ramp down. */
    public int elapsed;
    /** The ramp value when the stop was asked. */
    public float velocity;
    /** The ramp up time. */
    public int duration;
    /** The longest ramp down time. */
    public int maxDuration;
    /** The target velocities, in pixels a millisecond. */
    public float deltaX;
    public float deltaY;

    /** The ramp value at a time: 0 to 0.5 while ramping up, then on to 1 while ramping down. */
    public final float computeVelocity(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || now < lastTime) {
            return 0.5f * AutoScroller.clamp((now - startTime) / (float) duration, 0.0f, 1.0f);
        }
        return (1.0f - velocity) + velocity * AutoScroller.clamp((now - lastTime) / (float) elapsed, 0.0f, 1.0f);
    }
}
