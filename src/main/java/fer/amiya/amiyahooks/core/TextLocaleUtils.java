package fer.amiya.amiyahooks.core;

import android.os.LocaleList;
import android.widget.TextView;

/**
 * Helpers for building a [LocaleList] and assigning it to a TextView.
 */
public abstract class TextLocaleUtils {

    public static LocaleList toLocaleList(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static void applyTextLocales(TextView textView, LocaleList locales) {
        textView.setTextLocales(locales);
    }


}
