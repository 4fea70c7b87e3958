/*
 * Lays out an EditText followed by an end icon button whose drawable, description and click
 * behaviour come from an EndIconDelegate. Either setEditText or setEndIconDelegate may be called
 * first, because whichever comes second hands the field to the delegate.
 */
package fer.amiya.amiyahooks.core;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** A text field with an end icon whose behaviour a delegate gives. */
public class InputLayout extends LinearLayout {
    public final ImageButton endIconView;
    public EditText editText;
    public EndIconDelegate endIconDelegate;

    public InputLayout(Context context) {
        super(context);
        // The icon exists from construction onward, so a delegate can always configure it.
        endIconView = new ImageButton(context);
        addView(endIconView);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        // Index 0 places the field before the icon.
        addView(editText, 0);
        if (endIconDelegate != null) {
            endIconDelegate.setEditText(editText);
        }
    }

    /** Installs the delegate: its icon, description and click listener. */
    public void setEndIconDelegate(EndIconDelegate delegate) {
        endIconDelegate = delegate;
        endIconView.setImageResource(delegate.getIconDrawableRes());
        // The delegate's description must be a string resource id.
        endIconView.setContentDescription(getResources().getText(delegate.getIconContentDescription()));
        endIconView.setOnClickListener(delegate.getOnIconClickListener());
        // initialize runs before the delegate is handed any field.
        delegate.initialize();
        if (editText != null) {
            delegate.setEditText(editText);
        }
    }
}
