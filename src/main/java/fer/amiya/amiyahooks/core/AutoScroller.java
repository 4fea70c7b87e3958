/*
 * Turns touches near the edges of a view into a scroll velocity and starts an AutoScrollTask on
 * the host list while the list can still move. onTouch calls computeDelta for each axis on down
 * and move events, which uses computeEdgeFactor and the per-axis settings, and stores the results
 * in the shared ScrollState. It then checks canScrollFurther on the vertical delta before it posts
 * or runs the task. Up and cancel call advance, which only clears animating when forceStop is set;
 * otherwise it records the clamped elapsed time and velocity in ScrollState.
 */
package fer.amiya.amiyahooks.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;


public final class AutoScroller implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final AccelerateInterpolator interpolator;
    public final ScrollableList listView;
    public final ScrollableList hostView;
    public boolean enabled;
    public boolean animating;
    /**
     * Each per-axis array holds the horizontal setting at index 0 and the vertical one at index 1,
     * matching the axis argument of computeDelta.
     */
    public final float[] edgeFraction;
    public final float[] maxEdge;
    public final float[] acceleration;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final int edgeMode;
    public final ScrollState scrollState;
    public boolean forceStop;
    public boolean touchDown;
    public final int delay;
    public boolean scheduled;
    public AutoScrollTask scrollTask;

    public AutoScroller(ScrollableList view) {
        scrollState = new ScrollState();
        interpolator = new AccelerateInterpolator();
        edgeFraction = new float[]{0.0f, 0.0f};
        maxEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        acceleration = new float[]{0.0f, 0.0f};
        minVelocity = new float[]{0.0f, 0.0f};
        maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        hostView = view;
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int maxPixels = (int) (metrics.density * 1575.0f + 0.5f);
        float maxValue = maxPixels / 1000.0f;
        maxVelocity[0] = maxValue;
        maxVelocity[1] = maxValue;
        int minPixels = (int) (metrics.density * 315.0f + 0.5f);
        float minValue = minPixels / 1000.0f;
        minVelocity[0] = minValue;
        minVelocity[1] = minValue;
        edgeMode = 1;
        maxEdge[0] = Float.MAX_VALUE;
        maxEdge[1] = Float.MAX_VALUE;
        edgeFraction[0] = 0.2f;
        edgeFraction[1] = 0.2f;
        acceleration[0] = 0.001f;
        acceleration[1] = 0.001f;
        delay = AutoScroller.tapTimeout;
        scrollState.maxDuration = 500;
        scrollState.duration = 500;
        listView = view;
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1L;
        scrollState.offset = 0L;
    }

    /**
     * The max test comes first, so when min exceeds max, any value above max still returns max.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (enabled) {
            switch(event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDown = true;
                    scheduled = false;
                    // a down event is then handled like a move
                case MotionEvent.ACTION_MOVE:
                    // The touched view's size sets the edge zones, while the host's size scales
                    // the speed.
                    scrollState.deltaX = computeDelta(0, event.getX(), view.getWidth(), hostView.getWidth());
                    scrollState.deltaY = computeDelta(1, event.getY(), view.getHeight(), hostView.getHeight());
                    if (!animating && canScrollFurther()) {
                        if (scrollTask == null) {
                            scrollTask = new AutoScrollTask(0, this);
                        }
                        animating = true;
                        forceStop = true;
                        // Only the first start after ACTION_DOWN waits one tap timeout. After
                        // that, scheduled stays true and later starts run the task at once.
                        if (!scheduled && delay > 0) {
                            hostView.postOnAnimationDelayed(scrollTask, delay);
                        }
                        else {
                            scrollTask.run();
                        }
                        scheduled = true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    advance();
                default:
                    return false;
            }
        }
        return false;
    }

    public final float computeDelta(int axis, final float coordinate, final float size, final float targetSize) {
        // The edge zone is a fraction of the size, capped by maxEdge. For a size of 1000 and a
        // fraction of 0.2, the zone is 200.
        final float edgeSize = clamp(edgeFraction[axis] * size, 0.0f, maxEdge[axis]);
        final float startFactor = computeEdgeFactor(coordinate, edgeSize);
        // A positive delta means the touch is near the far end (right or bottom), and a negative
        // one means it is near the start. With size 1000, zone 200 and coordinate 950, the end
        // factor is 1 - 50/200 = 0.75 and the start factor is 0, so the delta is 0.75.
        final float edgeDelta = computeEdgeFactor(size - coordinate, edgeSize) - startFactor;
        float strength;
        if (edgeDelta < 0.0f) {
            // The interpolator runs on the magnitude and the sign is restored. For the 0.75
            // example, the default AccelerateInterpolator gives 0.5625.
            strength = clamp(-interpolator.getInterpolation(-edgeDelta), -1.0f, 1.0f);
        }
        else if (!(edgeDelta > 0.0f)) {
            strength = 0.0f;
        }
        else {
            strength = clamp(interpolator.getInterpolation(edgeDelta), -1.0f, 1.0f);
        }
        if (strength == 0.0f) {
            return 0.0f;
        }
        final float relativeAcceleration = acceleration[axis];
        final float min = minVelocity[axis];
        final float max = maxVelocity[axis];
        // Continuing the example, a host size of 1000 times 0.001 gives 1, so 0.5625 is raised to
        // the 0.63 minimum at density 2.0.
        final float scaled = relativeAcceleration * targetSize;
        if (strength > 0.0f) {
            return clamp(strength * scaled, min, max);
        }
        // Negative strengths are mirrored, so the speed limits apply to the magnitude in both
        // directions.
        return -clamp(-strength * scaled, min, max);
    }

    /**
     * Returns 1 at the boundary, falling linearly to 0 at the edge distance. Mode 2 counts only
     * positions beyond the boundary. In mode 1, a position beyond the boundary keeps full strength
     * only while animating.
     */
    public final float computeEdgeFactor(final float current, final float edge) {
        if (edge == 0.0f) {
            return 0.0f;
        }
        switch (edgeMode) {
            default: {
                return 0.0f;
            }
            case 2: {
                if (current < 0.0f) {
                    return current / -edge;
                }
                return 0.0f;
            }
            case 0:
            case 1: {
                if (current < edge) {
                    if (current >= 0.0f) {
                        return 1.0f - current / edge;
                    }
                    if (animating && edgeMode == 1) {
                        return 1.0f;
                    }
                }
                return 0.0f;
            }
        }
    }

    public final void advance() {
        if (forceStop) {
            animating = false;
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // The difference is narrowed to int and then kept within 0 to maxDuration before it is
        // stored.
        int elapsed = (int) (currentAnimationTimeMillis - scrollState.startTime);
        int clampedElapsed;
        if (elapsed > scrollState.maxDuration) {
            clampedElapsed = scrollState.maxDuration;
        }
        else {
            clampedElapsed = elapsed;
            if (elapsed < 0) {
                clampedElapsed = 0;
            }
        }
        scrollState.elapsed = clampedElapsed;
        scrollState.velocity = scrollState.computeVelocity(currentAnimationTimeMillis);
        scrollState.lastTime = currentAnimationTimeMillis;
    }

    public final boolean canScrollFurther() {
        final float deltaY = scrollState.deltaY;
        // A deltaY of zero gives 0/0, which is NaN, and Java casts NaN to 0. Only the vertical
        // direction decides whether scrolling starts.
        final int direction = (int) (deltaY / Math.abs(deltaY));
        boolean canScroll = false;
        if (direction != 0) {
            int count;
            if ((count = listView.getCount()) != 0) {
                final int childCount = listView.getChildCount();
                final int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (direction > 0) {
                    // Scrolling down stays possible while items lie past the last visible child,
                    // or while the last child's bottom extends below the list.
                    if (firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
                        canScroll = true;
                    }
                    return canScroll;
                }
                if (direction < 0) {
                    // Scrolling up stays possible while items lie before the first visible one, or
                    // while the first child is partly above the top.
                    if (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0) {
                        canScroll = true;
                    }
                    return canScroll;
                }
            }
        }
        return false;
    }

}
