/*
 * Cancel callback for a dialog that keeps the DialogController passed to its constructor and
 * leaves the dialog untouched when it is cancelled.
 */
package fer.amiya.amiyahooks.core;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DialogController owner;

    @Override
    public final void onCancel(DialogInterface dialog) {
    }

    public CancelListener(DialogController owner) {
        this.owner = owner;
    }
}
