/*
 * An EditText with only the context constructor; the auto-size helper reports it unsupported.
 */
package fer.amiya.amiyahooks.core;

import android.content.Context;
import android.widget.EditText;

public class EditableTextView extends EditText {
    public EditableTextView(Context context) {
        super(context);
    }
}
