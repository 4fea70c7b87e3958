package fer.amiya.amiyahooks.core;

import android.widget.TextView;

/**
 * Helper class for TextView auto-size and font variation calls.
 */
public abstract class TextAutoSizeUtils {

    public static int readAutoSizeStep(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void applyUniformAutoSize(
        TextView textView, int minTextSize, int maxTextSize, int autoSizeStepGranularity, int unit
    ) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize,maxTextSize, autoSizeStepGranularity, unit);
    }

    public static void applyPresetAutoSize(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static boolean applyFontVariation(TextView textView, String fontWeight) {
        return textView.setFontVariationSettings(fontWeight);
    }


}
