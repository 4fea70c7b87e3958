package fer.amiya.amiyahooks.core;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds auto-size configuration for a TextView.
 */
public final class AutoSizeHelper {
    public int autoSizeMode = 0;

    public final Context context;
    public final TextView textView;
    public float minTextSize = -1f;
    public float maxTextSize = -1f;
    public float stepGranularity = -1f;
    public int[] presetSizes = new int[0];
    public boolean uniformEnabled = false;

    static {
        new RectF();
        new ConcurrentHashMap<>();
    }

    public AutoSizeHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Api29AutoSizeImpl();
        } else {
            new LegacyAutoSizeImpl();
        }
    }

    /**
     * Sorts the sizes in place and drops non-positive values and duplicates.
     */
    public static int[] sanitizeSizes(int[] sizes) {
        final int sizesLength = sizes.length;
        if (sizesLength == 0) return sizes;

        Arrays.sort(sizes);
        ArrayList<Integer> sizesList = new ArrayList<>();
        for (int i = 0; i < sizesLength; i++) {
            int size = sizes[i];
            if (size <= 0) continue;
            if (Collections.binarySearch(sizesList, size) >= 0) continue;
            sizesList.add(size);
        }

        // Copies into a new array only if any entries were dropped
        if (sizesLength != sizesList.size()) {
            int newSize = sizesList.size();
            sizes = new int[newSize];
            for (int index = 0; index < newSize; ++index) {
                sizes[index] = sizesList.get(index);
            }
        }
        return sizes;
    }

    public final boolean supportsAutoSize() {
        return !(textView instanceof EditableTextView);
    }

}
