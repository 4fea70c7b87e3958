// Stand-in for Material's BottomSheetBehavior (not served here): settling records the state and
// hides the sheet for the hidden state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public static final int STATE_HIDDEN = 5;

    public int state;

    /** Settles the sheet to the given state. */
    public void startSettling(View child, int state, boolean isReleasingView) {
        this.state = state;
        if (state == STATE_HIDDEN) {
            child.setVisibility(View.GONE);
        }
    }
}
