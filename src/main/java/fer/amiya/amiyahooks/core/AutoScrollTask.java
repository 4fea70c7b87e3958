/*
 * Runs either one frame of an auto-scroll or the start of a scrollbar fade-out, chosen by kind.
 * Kind 0 drives an AutoScroller through its ScrollState and reposts itself each animation frame
 * until the scroll ends. Any other kind treats the owner as a ScrollbarDecoration.
 */
package fer.amiya.amiyahooks.core;

import android.view.animation.AnimationUtils;

/** Kind 0: one step of an AutoScroller; kind 4: hides a ScrollbarDecoration. */
public final class AutoScrollTask implements Runnable {
    public final int kind;
    public final Object owner;

    public AutoScrollTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AutoScroller scroller = (AutoScroller) owner;
                // A task still queued after animating was cleared exits here, which ends the
                // repost loop.
                if (!scroller.animating) {
                    return;
                }
                ScrollState state = scroller.scrollState;
                long now = AnimationUtils.currentAnimationTimeMillis();
                // A forced stop restarts the ramp-up from now, with no stop time and nothing
                // elapsed since the last step.
                if (scroller.forceStop) {
                    scroller.forceStop = false;
                    state.startTime = now;
                    state.lastTime = -1L;
                    state.offset = now;
                }
                // Ends once the ramp-down has run its full length after the stop, or when the list
                // can move no further.
                if ((state.lastTime > 0 && now > state.lastTime + state.elapsed) || !scroller.canScrollFurther()) {
                    scroller.animating = false;
                    return;
                }
                float value = state.computeVelocity(now);
                // Turns the ramp value into a speed factor that is 0 at 0, peaks at 1 at 0.5 and
                // falls back to 0 at 1. For example, 0.25 gives -0.25 + 1 = 0.75.
                float scale = -4.0f * value * value + 4.0f * value;
                long sinceLastStep = now - state.offset;
                state.offset = now;
                // Pixels moved scale with the time since the last step, so a 16 ms frame at factor
                // 1 and deltaY 0.5 scrolls 8 pixels.
                scroller.listView.scrollListBy((int) (sinceLastStep * scale * state.deltaY));
                scroller.hostView.postOnAnimation(this);
                return;
            }
            default: {
                ScrollbarDecoration decoration = (ScrollbarDecoration) owner;
                switch (decoration.animationState) {
                    // State 1 cancels the running fade and falls through into state 2. Both then
                    // fade from the current alpha to 0 over 500 ms under state 3. Other states do
                    // nothing.
                    case 1:
                        decoration.showHideAnimator.cancel();
                    case 2:
                        decoration.animationState = 3;
                        decoration.showHideAnimator.setFloatValues((Float) decoration.showHideAnimator.getAnimatedValue(), 0.0f);
                        decoration.showHideAnimator.setDuration(500);
                        decoration.showHideAnimator.start();
                    default:
                }
            }
        }
    }
}
