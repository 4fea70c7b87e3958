/*
 * Checks the typeface result callback, the bottom-sheet runnable, and the auto-size, locale and
 * typeface helpers on Robolectric views.
 */
package fer.amiya.amiyahooks.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    /**
     * Builds a FontState that is still in effect, with the given style and no typeface yet.
     */
    private static FontState activeState(int style) {
        FontState state = new FontState();
        state.active = true;
        state.style = style;
        return state;
    }

    @Test
    public void retrievedFontIsAppliedAtOnceOrPosted() {
        TextView detached = new TextView(RuntimeEnvironment.getApplication());
        FontState state = activeState(Typeface.NORMAL);
        // A view with no window gets the font at once, and the state keeps it.
        new TypefaceResultCallback(state, -1, 0, new WeakReference<>(detached)).onFontRetrieved(Typeface.SERIF);
        assertSame(Typeface.SERIF, detached.getTypeface());
        assertSame(Typeface.SERIF, state.typeface);

        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView attached = new TextView(activity);
        activity.setContentView(attached);
        ShadowLooper.idleMainLooper();
        FontState posted = activeState(Typeface.NORMAL);
        // On an attached view, weight 700 with italic builds a new typeface, which is applied only
        // when the main looper runs the posted update.
        new TypefaceResultCallback(posted, 700, Typeface.ITALIC, new WeakReference<>(attached))
                .onFontRetrieved(Typeface.MONOSPACE);
        assertNotSame(Typeface.MONOSPACE, posted.typeface);
        assertNotSame(posted.typeface, attached.getTypeface());
        // Running the queued work applies the derived typeface.
        ShadowLooper.idleMainLooper();
        assertSame(posted.typeface, attached.getTypeface());
    }

    @Test
    public void inactiveStateOrGoneViewChangesNothing() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        Typeface before = view.getTypeface();
        FontState inactive = new FontState();
        // An inactive state ignores the result entirely.
        new TypefaceResultCallback(inactive, -1, 0, new WeakReference<>(view)).onFontRetrieved(Typeface.SERIF);
        assertSame(before, view.getTypeface());
        assertNull(inactive.typeface);
        // A cleared view reference and a failed retrieval must both pass without error and leave
        // the view as it was.
        new TypefaceResultCallback(activeState(0), -1, 0, new WeakReference<>(null)).onFontRetrieved(Typeface.SERIF);
        new TypefaceResultCallback(activeState(0), -1, 0, new WeakReference<>(view)).onFontRetrievalFailed(-3);
        assertSame(before, view.getTypeface());
    }

    @Test
    public void postedRunnableSettlesBottomSheet() {
        View sheet = new FrameLayout(RuntimeEnvironment.getApplication());
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // The posted update sets the behaviour's state and, for the hidden state, makes the sheet
        // gone.
        new Handler(Looper.getMainLooper()).post(new TypefaceViewUpdate(behavior, sheet, BottomSheetBehavior.STATE_HIDDEN));
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state);
        assertEquals(View.GONE, sheet.getVisibility());
    }

    @Test
    public void textHelpers() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(new AutoSizeHelper(view).supportsAutoSize());
        // A plain TextView reports auto-size support, while EditableTextView does not.
        assertFalse(new AutoSizeHelper(new EditableTextView(RuntimeEnvironment.getApplication())).supportsAutoSize());
        // Applies uniform auto-size from 10 to 40 pixels in steps of 2.
        TextAutoSizeUtils.applyUniformAutoSize(view, 10, 40, 2, TypedValue.COMPLEX_UNIT_PX);
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, view.getAutoSizeTextType());
        assertEquals(2, TextAutoSizeUtils.readAutoSizeStep(view));
        TextAutoSizeUtils.applyPresetAutoSize(view, new int[]{12, 24}, TypedValue.COMPLEX_UNIT_PX);
        assertArrayEquals(new int[]{12, 24}, view.getAutoSizeTextAvailableSizes());
        assertTrue(TextAutoSizeUtils.applyFontVariation(view, "'wght' 700"));
        assertEquals("'wght' 700", view.getFontVariationSettings());
        TextLocaleUtils.applyTextLocales(view, TextLocaleUtils.toLocaleList("fr-FR,de"));
        assertEquals("fr-FR,de", view.getTextLocales().toLanguageTags());
        Typeface bold = TypefaceUtils.createTypeface(Typeface.DEFAULT, 700, true);
        assertNotSame(Typeface.DEFAULT, bold);
    }

    @Test
    public void sanitizeSizesSortsAndDrops() {
        int[] clean = {8, 12};
        // An array that is already sorted, positive and distinct comes back as the same instance.
        assertSame(clean, AutoSizeHelper.sanitizeSizes(clean));
        // Otherwise zeros, negatives and duplicates are dropped and the rest are sorted, so 9, 0,
        // 4, -2, 9 gives 4, 9.
        assertArrayEquals(new int[]{4, 9}, AutoSizeHelper.sanitizeSizes(new int[]{9, 0, 4, -2, 9}));
    }
}
