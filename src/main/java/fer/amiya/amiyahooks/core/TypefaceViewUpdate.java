package fer.amiya.amiyahooks.core;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Deferred action posted to a view: either applies a typeface to a TextView or settles a
 * BottomSheetBehavior to the given state.
 */
public final class TypefaceViewUpdate implements Runnable {
    public final int kind;
    public final View view;
    public final Object payload;
    public final int style;

    public TypefaceViewUpdate(TextView view, Typeface typeface, int style) {
        this.kind = 0;
        this.view = view;
        this.payload = typeface;
        this.style = style;
    }

    public TypefaceViewUpdate(BottomSheetBehavior behavior, View view, int stateHidden) {
        this.kind = 1;
        this.payload = behavior;
        this.view = view;
        this.style = stateHidden;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: ((TextView) this.view).setTypeface((Typeface) this.payload, this.style); break;
            default:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.payload;
                behavior.startSettling(this.view, this.style, false);
                break;
        }
    }

}
