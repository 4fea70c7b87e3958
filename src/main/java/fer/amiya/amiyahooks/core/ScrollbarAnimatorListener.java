/*
 * Settles a ScrollbarDecoration when its show-hide animation ends. A fade that ends at 0 returns
 * it to state 0; any other end value puts it in state 2 and redraws.
 */
package fer.amiya.amiyahooks.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** At the end of a fade the bar is shown, or back to state 0. */
public final class ScrollbarAnimatorListener extends AnimatorListenerAdapter {
    public final ScrollbarDecoration owner;
    public boolean canceled;

    public ScrollbarAnimatorListener(ScrollbarDecoration owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, and this flag turns that end into a
        // no-op.
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (canceled) {
            // The flag is cleared so the animator's next run is handled normally.
            canceled = false;
            return;
        }
        if ((Float) owner.showHideAnimator.getAnimatedValue() == 0.0f) {
            owner.animationState = 0;
            owner.setState(0);
        } else {
            owner.animationState = 2;
            owner.recyclerView.invalidate();
        }
    }
}
