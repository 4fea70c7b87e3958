/*
 * Exercises the module's widgets under Robolectric: the password toggle on an input layout, the
 * scrollbar decoration on a list, and the auto scroller driven by touches on a scrollable list.
 * Each test builds its own views from the shared application context. It then drives them by
 * clicks, state changes, layout or touch events, and advances the main looper by fixed times so
 * posted animations and scroll tasks run before fields and drawables are checked.
 */
package fer.amiya.amiyahooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import fer.amiya.amiyahooks.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only a PasswordTransformationMethod counts as masked; a null transformation method reads as
     * shown.
     */
    private static boolean hidden(EditText text) {
        return text.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    private EditText field(int inputType) {
        EditText text = new EditText(app);
        text.setInputType(inputType);
        return text;
    }

    @Test
    public void passwordToggleFlipsVisibility() {
        InputLayout layout = new InputLayout(app);
        EditText text = field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.setEditText(text);
        // Icon resource 0 is passed, yet the checks below require the icon view to get a drawable
        // and the non-empty toggle description.
        layout.setEndIconDelegate(new PasswordToggleDelegate(layout, 0));
        assertNotNull(layout.endIconView.getDrawable());
        assertEquals(app.getString(R.string.password_toggle_content_description), layout.endIconView.getContentDescription());
        assertFalse(app.getString(R.string.password_toggle_content_description).isEmpty());
        text.setText("secret");
        // The range 2 to 4 is selected before clicking so the later checks show that toggling
        // keeps the selection.
        text.setSelection(2, 4);
        // The first click reveals the text and activates the icon; the second click masks it and
        // deactivates the icon.
        layout.endIconView.performClick();
        assertFalse(hidden(text));
        assertTrue(layout.endIconView.isActivated());
        assertEquals(2, text.getSelectionStart());
        assertEquals(4, text.getSelectionEnd());
        layout.endIconView.performClick();
        assertTrue(hidden(text));
        assertFalse(layout.endIconView.isActivated());
    }

    @Test
    public void hideAndRestorePassword() {
        InputLayout layout = new InputLayout(app);
        PasswordToggleDelegate delegate = new PasswordToggleDelegate(layout, android.R.drawable.ic_menu_view);
        assertEquals(android.R.drawable.ic_menu_view, delegate.getIconDrawableRes());
        // The field is plain text, not a password type, yet hidePassword still masks it.
        delegate.setEditText(field(InputType.TYPE_CLASS_TEXT));
        delegate.hidePassword();
        assertTrue(hidden(delegate.editText));
        // After the transformation is cleared, restoring leaves a plain text field shown but masks
        // a number password field, so the result follows the input type.
        delegate.editText.setTransformationMethod(null);
        delegate.restorePasswordTransformation();
        assertFalse(hidden(delegate.editText));
        delegate.setEditText(field(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        delegate.restorePasswordTransformation();
        assertTrue(hidden(delegate.editText));
    }

    /**
     * The pressed entry must come first, because a StateListDrawable picks the first matching
     * entry and the empty state set matches every state.
     */
    private static StateListDrawable thumb() {
        StateListDrawable thumb = new StateListDrawable();
        thumb.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xff000000));
        thumb.addState(new int[0], new ColorDrawable(0xff888888));
        return thumb;
    }

    /**
     * The constructor registers the decoration with the list itself, as the next test checks, so
     * callers never add it by hand.
     */
    private ScrollbarDecoration decoration(RecyclerView list) {
        return new ScrollbarDecoration(list, thumb(), new ColorDrawable(0x44000000), thumb(),
                new ColorDrawable(0x44000000), 8, 100, 0);
    }

    @Test
    public void scrollbarAttachesShowsAndHides() {
        RecyclerView list = new RecyclerView(app);
        Robolectric.setupActivity(Activity.class).setContentView(list);
        ScrollbarDecoration bar = decoration(list);
        // Building the decoration adds it to the list's decorations and touch listeners, and it
        // adds exactly one scroll listener.
        assertTrue(list.mItemDecorations.contains(bar));
        assertTrue(list.mOnItemTouchListeners.contains(bar));
        assertEquals(1, list.mScrollListeners.size());
        bar.setState(1);
        // 600 ms after state 1, the animation state is 2 and the thumb is fully opaque; 2000 ms
        // later the animation state, the state and the alpha are all 0.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, bar.animationState);
        assertEquals(255, bar.verticalThumb.getAlpha());
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, bar.animationState);
        assertEquals(0, bar.state);
        assertEquals(0, bar.verticalThumb.getAlpha());
    }

    @Test
    public void scrollbarPressResizeAndDelta() {
        RecyclerView list = new RecyclerView(app);
        ScrollbarDecoration bar = decoration(list);
        // State 2 gives the horizontal thumb a non-empty drawable state, and state 1 clears it
        // again.
        bar.setState(2);
        assertTrue(bar.horizontalThumb.getState().length > 0);
        bar.setState(1);
        assertEquals(0, bar.horizontalThumb.getState().length);
        // Drawing over the laid-out 300 by 600 list records its size and drops the state to 0.
        list.layout(0, 0, 300, 600);
        bar.onDrawOver(new Canvas(), list);
        assertEquals(300, bar.viewWidth);
        assertEquals(600, bar.viewHeight);
        assertEquals(0, bar.state);
        // Worked cases: a move from 0 to 50 over a track of 0 to 200 yields 100, a track of 5 to 5
        // yields 0, and a fifth argument of 350 instead of 100 yields 0.
        assertEquals(100, ScrollbarDecoration.computeScrollDelta(0, 50, new int[]{0, 200}, 1000, 100, 600));
        assertEquals(0, ScrollbarDecoration.computeScrollDelta(0, 50, new int[]{5, 5}, 1000, 100, 600));
        assertEquals(0, ScrollbarDecoration.computeScrollDelta(0, 50, new int[]{0, 200}, 1000, 350, 600));
        // right to left: the bar sits at the left edge and is as wide as in left to right
        app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        list.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertTrue(bar.isPointOnHorizontalScrollbar(bar.horizontalThumbWidth - 1, 0));
        assertFalse(bar.isPointOnHorizontalScrollbar(bar.horizontalThumbWidth + 1, 0));
    }

    private ScrollableList list() {
        ScrollableList list = new ScrollableList(app);
        // 200 rows make the list far taller than its 500 px frame, so it can scroll.
        String[] items = new String[200];
        java.util.Arrays.fill(items, "item");
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, items));
        FrameLayout root = new FrameLayout(app);
        root.addView(list, new FrameLayout.LayoutParams(200, 500));
        Robolectric.setupActivity(Activity.class).setContentView(root);
        // Idling lets layout run, so getChildAt(0) has a child to read.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static boolean touch(AutoScroller scroller, ScrollableList list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event has down time and event time both set to now, with x fixed at 100.
        return scroller.onTouch(list, MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    private static int position(ScrollableList list) {
        // Folds scroll into one number, for example position 3 with top -20 gives 30020, which
        // grows as the list scrolls down while rows stay under 10000 px.
        return list.getFirstVisiblePosition() * 10000 - list.getChildAt(0).getTop();
    }

    @Test
    public void autoScrollWhileTouchRestsNearEdge() {
        ScrollableList list = list();
        AutoScroller scroller = new AutoScroller(list);
        scroller.enabled = true;
        // y 490 lies 10 px above the list's bottom edge, and onTouch returns false, so it does not
        // consume the touch.
        assertFalse(touch(scroller, list, MotionEvent.ACTION_DOWN, 490));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        int scrolled = position(list);
        assertTrue(scrolled > 0);
        touch(scroller, list, MotionEvent.ACTION_UP, 490);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Two readings 1 s apart after the up event must match, showing that scrolling stopped.
        int stopped = position(list);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(stopped, position(list));
        assertFalse(scroller.animating);
    }

    @Test
    public void noAutoScrollInMiddleOrWhenDisabled() {
        ScrollableList list = list();
        AutoScroller scroller = new AutoScroller(list);
        // The scroller starts disabled, so a touch near the edge does not move the list.
        assertFalse(touch(scroller, list, MotionEvent.ACTION_DOWN, 490));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, position(list));
        scroller.enabled = true;
        // A touch at mid-height creates no scroll task even while the scroller is enabled.
        assertFalse(touch(scroller, list, MotionEvent.ACTION_DOWN, 250));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, position(list));
        assertNull(scroller.scrollTask);
    }
}
