/*
 * An abstract strategy for an InputLayout's end icon. Subclasses supply its resources, its click
 * listener and its checked state, and they work on the layout's EditText once they are handed it.
 */
package fer.amiya.amiyahooks.core;

import android.view.View;
import android.widget.EditText;

/** The behaviour of a text field's end icon. */
public abstract class EndIconDelegate {
    public final InputLayout layout;

    public EndIconDelegate(InputLayout layout) {
        this.layout = layout;
    }

    public abstract void initialize();

    public abstract int getIconContentDescription();

    public abstract int getIconDrawableRes();

    public abstract View.OnClickListener getOnIconClickListener();

    public abstract boolean isIconActivatable();

    public abstract boolean isIconChecked();

    public abstract void setEditText(EditText editText);

    public abstract void restorePasswordTransformation();

    public abstract void hidePassword();

    /** Shows on the layout's icon whether it is checked. */
    public final void updatePasswordVisibility() {
        // Icons that are not activatable keep their activated state untouched; for the rest, the
        // state mirrors isIconChecked.
        if (isIconActivatable()) {
            layout.endIconView.setActivated(isIconChecked());
        }
    }
}
