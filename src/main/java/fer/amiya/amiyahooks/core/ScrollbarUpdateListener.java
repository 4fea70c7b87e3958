/*
 * On each animation frame, sets the same alpha on both thumbs and both tracks of a
 * ScrollbarDecoration, then redraws its RecyclerView.
 */
package fer.amiya.amiyahooks.core;

import android.animation.ValueAnimator;

/** Applies the animated alpha to the bar's thumbs and tracks and redraws. */
public final class ScrollbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ScrollbarDecoration owner;

    public ScrollbarUpdateListener(int kind, ScrollbarDecoration owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Maps the animated value from 0 to 1 onto 0 to 255, truncating; for example, 0.5 gives
        // 127.
        int alpha = (int) ((Float) animation.getAnimatedValue() * 255.0f);
        owner.verticalThumb.setAlpha(alpha);
        owner.verticalTrack.setAlpha(alpha);
        owner.horizontalThumb.setAlpha(alpha);
        owner.horizontalTrack.setAlpha(alpha);
        owner.recyclerView.invalidate();
    }
}
