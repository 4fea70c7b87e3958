/*
 * A ListView subclass that adds only the single-context constructor.
 */
package fer.amiya.amiyahooks.core;

import android.content.Context;
import android.widget.ListView;

public class ScrollableList extends ListView {
    public ScrollableList(Context context) {
        super(context);
    }
}
