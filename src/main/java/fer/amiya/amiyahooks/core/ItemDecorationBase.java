package fer.amiya.amiyahooks.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/** Draws over a recycler list. */
public abstract class ItemDecorationBase {
    public abstract void onDrawOver(Canvas c, RecyclerView parent);
}
