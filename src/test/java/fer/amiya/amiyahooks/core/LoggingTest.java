/*
 * Checks that LogWriter logs complete lines as they are written and holds back a trailing partial
 * line until flush. Also checks that ServiceLoaderAction finds LoggerService providers through the
 * class loader it is given.
 */
package fer.amiya.amiyahooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    public static class TestLoggerService implements LoggerService {}

    @Test
    public void writerLogsEachLine() throws Exception {
        LogWriter writer = new LogWriter();
        // Two newlines produce two log lines, while "part" has no newline yet.
        writer.write("first\nsecond\npart");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(writer.tag);
        assertEquals(2, logs.size());
        assertEquals("second", logs.get(1).msg);
        writer.flush();
        assertEquals("part", ShadowLog.getLogsForTag(writer.tag).get(2).msg);
    }

    @Test
    public void serviceLoaderFindsDeclaredProviders() {
        Iterator found = ((ServiceLoader) new ServiceLoaderAction(getClass().getClassLoader()).run()).iterator();
        assertTrue(found.next() instanceof TestLoggerService);
        // A loader that reports no resources exposes no provider configuration, so the service
        // loader finds nothing.
        ClassLoader bare = new URLClassLoader(new URL[0], getClass().getClassLoader()) {
            @Override
            public java.util.Enumeration<URL> getResources(String name) {
                return java.util.Collections.emptyEnumeration();
            }
        };
        assertFalse(((ServiceLoader) new ServiceLoaderAction(bare).run()).iterator().hasNext());
    }
}
