package fer.amiya.amiyahooks.core;

import android.graphics.Typeface;

/**
 * The helper class to define create of [Typeface] method.
 */
public abstract class TypefaceUtils {

    public static Typeface createTypeface(Typeface typeface, int fontWeight, boolean isItalic) {
        return Typeface.create(typeface, fontWeight, isItalic);
    }

}
