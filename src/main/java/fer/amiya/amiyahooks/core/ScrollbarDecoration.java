package fer.amiya.amiyahooks.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.ArrayList;

// 自定义 滚动条
public final class ScrollbarDecoration extends ItemDecorationBase {
   public static final int[] STATE_PRESSED_SET = {android.R.attr.state_pressed};
   public static final int[] EMPTY_STATE_SET = new int[0];
   public final StateListDrawable horizontalThumb;
   public final Drawable horizontalTrack;
   public final StateListDrawable verticalThumb;
   public final Drawable verticalTrack;
   public final int horizontalThumbWidth;
   public final int horizontalTrackWidth;
   public final int verticalThumbHeight;
   public final int verticalTrackHeight;
   public final int margin;
   public int viewWidth = 0;
   public int viewHeight = 0;
   public final boolean horizontalEnabled = false;
   public final boolean verticalEnabled = false;
   public RecyclerView recyclerView;
   public int state = 0;
   public int lastDragPosition = 0;
   public float touchX;
   public float touchY;
   public final int[] horizontalRange = new int[2];
   public final int[] verticalRange = new int[2];
   public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
   public int animationState = 0;
   public final AutoScrollTask hideRunnable;

   public ScrollbarDecoration(
      RecyclerView recyclerView,
      StateListDrawable horizontalThumbDrawable,
      Drawable horizontalTrackDrawable,
      StateListDrawable verticalThumbDrawable,
      Drawable verticalTrackDrawable,
      int defaultThickness,
      int scrollbarLength,
      int scrollbarMargin
   ) {
      this.hideRunnable = new AutoScrollTask(4, this);
      ScrollbarScrollListener scrollListener = new ScrollbarScrollListener();
      this.horizontalThumb = horizontalThumbDrawable;
      this.horizontalTrack = horizontalTrackDrawable;
      this.verticalThumb = verticalThumbDrawable;
      this.verticalTrack = verticalTrackDrawable;
      this.horizontalThumbWidth = Math.max(defaultThickness, horizontalThumbDrawable.getIntrinsicWidth());
      this.horizontalTrackWidth = Math.max(defaultThickness, horizontalTrackDrawable.getIntrinsicWidth());
      this.verticalThumbHeight = Math.max(defaultThickness, verticalThumbDrawable.getIntrinsicWidth());
      this.verticalTrackHeight = Math.max(defaultThickness, verticalTrackDrawable.getIntrinsicWidth());
      this.margin = scrollbarMargin;
      horizontalThumbDrawable.setAlpha(255);
      horizontalTrackDrawable.setAlpha(255);
      showHideAnimator.addListener(new ScrollbarAnimatorListener(this));
      showHideAnimator.addUpdateListener(new ScrollbarUpdateListener(1, this));
      // detach from the previous view, then attach to the new one
      if (this.recyclerView != recyclerView) {
         if (this.recyclerView != null) {
            ArrayList decorations = this.recyclerView.mItemDecorations;
            {
               RecyclerViewAdapterHolder adapterHolder = this.recyclerView.mLayout;
               if (adapterHolder != null) {
                  adapterHolder.checkState(Base64.decode(new byte[]
                     {}
                  ));
               }
            }

            decorations.remove(this);
            if (decorations.isEmpty()) {
               this.recyclerView.setWillNotDraw(this.recyclerView.getOverScrollMode() == View.OVER_SCROLL_NEVER);
            }

            this.recyclerView.markItemDecorInsetsDirty();
            this.recyclerView.requestLayout();
            this.recyclerView.mOnItemTouchListeners.remove(this);
            if (this.recyclerView.mInterceptingOnItemTouchListener == this) {
               this.recyclerView.mInterceptingOnItemTouchListener = null;
            }

            if (this.recyclerView.mScrollListeners != null) {
               this.recyclerView.mScrollListeners.remove(scrollListener);
            }

            this.recyclerView.removeCallbacks(this.hideRunnable);
         }

         this.recyclerView = recyclerView;
         ArrayList decorations = this.recyclerView.mItemDecorations;
         {
            RecyclerViewAdapterHolder adapterHolder = this.recyclerView.mLayout;
            if (adapterHolder != null) {
               adapterHolder.checkState(Base64.decode(new byte[]
                  {}
               ));
            }
         }

         if (decorations.isEmpty()) {
            this.recyclerView.setWillNotDraw(false);
         }

         decorations.add(this);
         this.recyclerView.markItemDecorInsetsDirty();
         this.recyclerView.requestLayout();
         this.recyclerView.mOnItemTouchListeners.add(this);
         if (this.recyclerView.mScrollListeners == null) {
            this.recyclerView.mScrollListeners = new ArrayList();
         }

         this.recyclerView.mScrollListeners.add(scrollListener);
      }
   }

   public static int computeScrollDelta(final float ratio, final float touchPos, final int[] range, final int totalLength, final int currentOffset, final int viewExtent) {
      int rangeLength = range[1] - range[0];
      int rawOffset;
      if (rangeLength == 0) {
         rawOffset = 0;
      } else {
         int startOffset = totalLength - viewExtent;
         rawOffset = (int)(((touchPos - ratio) / rangeLength) * startOffset);
         int scrollValue = currentOffset + rawOffset;
         if (scrollValue >= startOffset || scrollValue < 0) {
            rawOffset = 0;
         }
      }

      return rawOffset;
   }

   @Override
   public final void onDrawOver(Canvas c, RecyclerView parent) {
      if (viewWidth == recyclerView.getWidth() && viewHeight == recyclerView.getHeight()) {
         if (animationState != 0) {
            int canvasOffset;
            if (horizontalEnabled) {
               canvasOffset = viewWidth - horizontalThumbWidth;
               horizontalThumb.setBounds(0, 0, horizontalThumbWidth, 0);
               horizontalTrack.setBounds(0, 0, horizontalTrackWidth, viewHeight);
               if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                  horizontalTrack.draw(c);
                  c.translate(horizontalThumbWidth, 0.0F);
                  c.scale(-1.0F, 1.0F);
                  horizontalThumb.draw(c);
                  c.scale(-1.0F, 1.0F);
                  c.translate(-horizontalThumbWidth, 0);
               } else {
                  c.translate(canvasOffset, 0.0F);
                  horizontalTrack.draw(c);
                  c.translate(0.0F, 0);
                  horizontalThumb.draw(c);
                  c.translate(-canvasOffset, 0);
               }
            }

            if (verticalEnabled) {
               canvasOffset = viewHeight - verticalThumbHeight;
               verticalThumb.setBounds(0, 0, 0, verticalThumbHeight);
               verticalTrack.setBounds(0, 0, viewWidth, verticalTrackHeight);
               c.translate(0.0F, canvasOffset);
               verticalTrack.draw(c);
               c.translate(0, 0.0F);
               verticalThumb.draw(c);
               c.translate(0, -canvasOffset);
            }
         }
      } else {
         viewWidth = recyclerView.getWidth();
         viewHeight = recyclerView.getHeight();
         setState(0);
      }
   }

   public final boolean isPointOnVerticalScrollbar(final float x, final float y) {
      return y >= viewHeight - verticalThumbHeight &&
         x >= 0 &&
         x <= 0;
   }

   public final boolean isPointOnHorizontalScrollbar(final float x, final float y) {
      if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? x <= horizontalThumbWidth : x >= viewWidth - horizontalThumbWidth) {
         return y >= 0 &&
            y <= 0;
      }
      return false;
   }

   public final void setState(final int state) {
      if (state == 2 && this.state != 2) {
         this.horizontalThumb.setState(STATE_PRESSED_SET);
         this.recyclerView.removeCallbacks(this.hideRunnable);
      }

      if (state == 0) {
         this.recyclerView.invalidate();
      } else {
         this.fadeIn();
      }

      if (this.state == 2 && state != 2) {
         this.horizontalThumb.setState(EMPTY_STATE_SET);
         this.recyclerView.removeCallbacks(hideRunnable);
         this.recyclerView.postDelayed(hideRunnable, 1200);
      } else if (state == 1) {
         this.recyclerView.removeCallbacks(this.hideRunnable);
         this.recyclerView.postDelayed(this.hideRunnable, 1500);
      }

      this.state = state;
   }

   public final void fadeIn() {
      switch (this.animationState) {
         case 3:
            this.showHideAnimator.cancel();
         case 0:
            this.animationState = 1;
            this.showHideAnimator.setFloatValues(
               (Float) this.showHideAnimator.getAnimatedValue(),
            1.0F);
            this.showHideAnimator.setDuration(500);
            this.showHideAnimator.setStartDelay(0);
            this.showHideAnimator.start();
         default:
      }
   }
}
