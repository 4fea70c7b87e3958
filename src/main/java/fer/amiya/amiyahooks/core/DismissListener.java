/*
 * Dismiss callback for a dialog that keeps the DialogController passed to its constructor and
 * leaves the dialog untouched when it is dismissed.
 */
package fer.amiya.amiyahooks.core;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DialogController owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

    public DismissListener(DialogController owner) {
        this.owner = owner;
    }
}
