/*
 * Drives hooks directly through beforeHookedMethod and afterHookedMethod with hand-built
 * MethodHookParams, then checks the results and the AppEnv log entries. The cached bridge flag and
 * the registry map are static, so each test leaves them reset for the next.
 */
package fer.amiya.amiyahooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HookCallbackTest {

    @After
    public void reset() {
        // Setting the flag to null makes the next runtimeKind call detect the bridge again.
        HookRegistry.xposedPresent = null;
        AppEnv.registries.clear();
    }

    /**
     * Checks that the probe leaves the result alone in its before step, then returns whatever its
     * after step sets.
     */
    private static Object runProbe(int kind) {
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.result = "hooked";
        XposedVersionProbe probe = new XposedVersionProbe(kind);
        probe.beforeHookedMethod(param);
        assertEquals("hooked", param.result);
        probe.afterHookedMethod(param);
        return param.result;
    }

    @Test
    public void probeReplacesResultWithBridgeVersion() {
        XposedBridge.version = 93;
        // With no cached flag, the bridge is detected, and kind 4 yields the bridge's version.
        assertEquals(93, runProbe(4));
    }

    @Test
    public void probeKindsWithAndWithoutBridge() {
        XposedBridge.version = 93;
        HookRegistry.xposedPresent = true;
        // With the bridge present, kinds 0 to 3 give 0, true, true and 93. Without it, kinds 0 and
        // 4 give -1 and kind 3 gives null.
        assertEquals(0, runProbe(0));
        assertEquals(true, runProbe(1));
        assertEquals(true, runProbe(2));
        assertEquals(93, runProbe(3));
        HookRegistry.xposedPresent = false;
        assertEquals(-1, runProbe(0));
        assertEquals(-1, runProbe(4));
        assertNull(runProbe(3));
    }

    private static XC_MethodHook.MethodHookParam param(Object thisObject, Object... args) {
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = thisObject;
        param.args = args;
        return param;
    }

    @Test
    public void lifecycleHookVisitsEachVariantWithoutReport() {
        Application app = RuntimeEnvironment.getApplication();
        AppEnv.registries.put("main", new HookRegistry());
        // Each hook kind is handed the arguments it expects, plus one call on a non-Application
        // object. None of these calls may log under the AppEnv tag.
        new ConfigurationHook(0).beforeHookedMethod(param(app, new Configuration()));
        ConfigurationHook attach = new ConfigurationHook(1);
        attach.beforeHookedMethod(param(app, app));
        attach.afterHookedMethod(param(app, app));
        new ConfigurationHook(2).beforeHookedMethod(param(app));
        new ConfigurationHook(3).beforeHookedMethod(param(app));
        new ConfigurationHook(5).beforeHookedMethod(param(app, 20));
        new ConfigurationHook(0).beforeHookedMethod(param(new Object(), new Configuration()));
        assertEquals(0, ShadowLog.getLogsForTag("AppEnv").size());
    }

    @Test
    public void lifecycleFailureIsReportedNotThrown() {
        Application app = RuntimeEnvironment.getApplication();
        // A registry of the wrong type causes failures. Exactly three of the five calls below must
        // be logged through AppEnv.report, and none may throw.
        AppEnv.registries.put("main", "not a registry");
        new ConfigurationHook(2).beforeHookedMethod(param(app));
        new ConfigurationHook(0).beforeHookedMethod(param(app));
        new ConfigurationHook(1).afterHookedMethod(param(app, app));
        new ConfigurationHook(0).beforeHookedMethod(param(new Object(), new Configuration()));
        new ConfigurationHook(5).beforeHookedMethod(param(app, "not a level"));
        assertEquals(3, ShadowLog.getLogsForTag("AppEnv").size());
    }
}
