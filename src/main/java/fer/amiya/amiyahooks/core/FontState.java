/*
 * A mutable holder for whether a font result still applies, plus its typeface and style.
 */
package fer.amiya.amiyahooks.core;

import android.graphics.Typeface;

public final class FontState {
    public boolean active;
    public Typeface typeface;
    public int style;
}
