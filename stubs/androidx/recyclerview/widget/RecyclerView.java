// Stand-in for AndroidX's RecyclerView (not served here): a View with the members that
// ScrollbarDecoration touches.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

import fer.amiya.amiyahooks.core.RecyclerViewAdapterHolder;

import java.util.ArrayList;

public class RecyclerView extends View {
    /** Item decorations. */
    public final ArrayList mItemDecorations = new ArrayList();
    /** Item touch listeners. */
    public final ArrayList mOnItemTouchListeners = new ArrayList();
    /** The touch listener that intercepts the current gesture. */
    public Object mInterceptingOnItemTouchListener;
    /** Scroll listeners. */
    public ArrayList mScrollListeners;
    /** The layout manager, none here. */
    public RecyclerViewAdapterHolder mLayout;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Marks the decorations' insets as changed: redraws the list. */
    public void markItemDecorInsetsDirty() {
        invalidate();
    }
}
