/*
 * Toggles an EditText between masked and plain password text while keeping its selection, then
 * lets the delegate mark its icon activated when it is checked.
 */
package fer.amiya.amiyahooks.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** Kind 2: flips a password field between hidden and shown. */
public final class EyeClickListener implements View.OnClickListener {
    public final PasswordToggleDelegate delegate;
    public final int kind;

    public EyeClickListener(PasswordToggleDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditText editText = delegate.editText;
        // Without an attached field, the click does nothing.
        if (editText == null) {
            return;
        }
        // The selection is read before the swap and put back after it, so the cursor stays where
        // it was.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // A negative start means there is no selection, so nothing is restored.
        if (start >= 0) {
            editText.setSelection(start, end);
        }
        delegate.updatePasswordVisibility();
    }
}
