package fer.amiya.amiyahooks.core;

import android.graphics.Typeface;

/** Receives the outcome of a font request. */
public abstract class AnnotationUtil {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);
}
