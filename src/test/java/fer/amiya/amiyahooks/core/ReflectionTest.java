/*
 * Exercises the reflection helpers against Listener. It covers dispatch of handler methods by
 * phase and category, constructor matching by argument count and type, a filtering iterator, and
 * method and field access on a bound or static target.
 */
package fer.amiya.amiyahooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ReflectionTest {

    /**
     * Records each handler call by name so the order of dispatch can be checked.
     */
    public static class Listener extends Target {
        final List<String> calls = new ArrayList<>();
        private static Bundle shared;
        private Bundle state;

        public void onStart() { calls.add("start"); }
        public void onEvent(Event e) { calls.add("event"); }
        public void onBoth(Event e, Category c) { calls.add("both"); }
        public void onFail() throws IOException { throw new IOException("boom"); }
        private String secret(String s) { return "secret " + s; }

        public Listener() {}
        public Listener(int count, String name) {}
    }

    /**
     * Builds a MethodEntry from a public Listener method and its phase.
     */
    private static MethodEntry entry(int phase, String name, Class<?>... types) throws Exception {
        return new MethodEntry(phase, Listener.class.getMethod(name, types));
    }

    @Test
    public void dispatchRunsLastToFirstByPhase() throws Exception {
        Listener target = new Listener();
        MethodEntry start = entry(0, "onStart");
        HashMap categories = new HashMap();
        Category category = new Category();
        categories.put(start, category);
        MethodDispatcher dispatcher = new MethodDispatcher(categories);
        // The dispatcher's constructor groups entries under their category.
        assertEquals(Arrays.asList(start), dispatcher.entriesByCategory.get(category));
        // Handlers receive the event and the category as their parameter lists ask. Entries run
        // from last to first, so the calls come out as both, event, start.
        MethodDispatcher.dispatch(Arrays.asList(start, entry(1, "onEvent", Event.class),
                entry(2, "onBoth", Event.class, Category.class)), new Event(), category, target);
        assertEquals(Arrays.asList("both", "event", "start"), target.calls);
        // A null entry list dispatches nothing and does not throw.
        MethodDispatcher.dispatch(null, new Event(), category, target);
        try {
            // A checked exception from a handler comes out wrapped in a RuntimeException.
            MethodDispatcher.dispatch(Arrays.asList(entry(0, "onFail")), null, null, target);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void constructorMatchingByCountAndTypes() throws Exception {
        Constructor<?> named = Listener.class.getConstructor(int.class, String.class);
        // Mode 0 compares only the argument count with the parameter count.
        assertEquals(true, new ConstructorMatcher(new Object[]{1, "a"}, 0).matches(named));
        assertEquals(false, new ConstructorMatcher(new Object[]{1}, 0).matches(named));
        // Mode 1 also compares types: null fits the String parameter but not the primitive int,
        // and a String does not fit int.
        assertEquals(true, new ConstructorMatcher(new Object[]{1, "a"}, 1).matches(named));
        assertEquals(true, new ConstructorMatcher(new Object[]{1, null}, 1).matches(named));
        assertEquals(false, new ConstructorMatcher(new Object[]{null, "a"}, 1).matches(named));
        assertEquals(false, new ConstructorMatcher(new Object[]{"1", "a"}, 1).matches(named));
    }

    @Test
    public void filteredIteratorYieldsAcceptedOnly() {
        SourceCollection source = () -> Arrays.asList(1, 2, 3, 4).iterator();
        // Keeps even numbers, so from 1 to 4 only 2 and 4 come out.
        Callback even = value -> (Integer) value % 2 == 0;
        FilteredIterator it = new FilteredIterator(new Hook(source, even));
        assertEquals(2, it.next());
        assertTrue(it.hasNext());
        assertEquals(4, it.next());
        assertFalse(it.hasNext());
        // Past the last accepted value, next throws, and remove is unsupported.
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    private static void assertThrows(Class<?> type, Runnable run) {
        try {
            run.run();
            fail();
        } catch (RuntimeException e) {
            assertTrue(type.isInstance(e));
        }
    }

    @Test
    public void memberAccessOnBoundObject() throws Exception {
        Listener target = new Listener();
        MethodWrapper secret = new MethodWrapper(Listener.class.getDeclaredMethod("secret", String.class));
        assertEquals("secret x", ((MethodWrapper) secret.withValue(target)).invoke("x"));
        // The object bound by withValue stays bound, so the next call reaches the same target.
        assertEquals("secret y", secret.invokeOrDefault("y"));
        FieldAccessor state = new FieldAccessor(Listener.class.getDeclaredField("state"));
        Bundle bundle = new Bundle();
        state.bind(target);
        state.setValue(bundle);
        assertSame(bundle, target.state);
        assertSame(bundle, state.getValue());
        FieldAccessor shared = new FieldAccessor(Listener.class.getDeclaredField("shared"));
        // A static field needs no bound object.
        shared.setValue(bundle);
        assertSame(bundle, Listener.shared);
        try {
            ((MethodWrapper) new MethodWrapper(Listener.class.getMethod("onFail")).withValue(target)).invoke();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof java.lang.reflect.InvocationTargetException);
        }
    }
}
