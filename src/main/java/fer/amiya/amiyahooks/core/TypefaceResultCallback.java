package fer.amiya.amiyahooks.core;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Font request callback that applies the retrieved typeface to a weakly referenced TextView.
 */
public final class TypefaceResultCallback extends AnnotationUtil {
    public final FontState state;
    public final int weight;
    public final int style;
    public final WeakReference textViewRef;

    public TypefaceResultCallback(FontState state, int weight, int style, WeakReference textViewRef) {
        this.state = state;
        this.weight = weight;
        this.style = style;
        this.textViewRef = textViewRef;
    }



    @Override
    public void onFontRetrieved(Typeface typeface) {
        // On API 28+ apply the requested weight and italic flag, unless no weight was given
        Typeface finalTypeface =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && weight != -1
            ? TypefaceUtils.createTypeface(typeface, weight, (style & Typeface.ITALIC) != 0)
            : typeface;

        FontState fontState = this.state;
        if (fontState.active) {
            fontState.typeface = finalTypeface;

            // Retrieve TextView
            TextView textView = (TextView) this.textViewRef.get();
            if (textView == null) return;

            // Post to the view if it is attached to a window, otherwise assign immediately
            if (textView.isAttachedToWindow()) {
                textView.post(new TypefaceViewUpdate(textView, finalTypeface, fontState.style));
                return;
            }

            textView.setTypeface(finalTypeface, fontState.style);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }

}
