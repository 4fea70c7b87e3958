package fer.amiya.amiyahooks.core;

import android.util.Log;

import java.util.LinkedHashMap;

public final class AppEnv {
    /** The hook registries, by name. */
    public static final LinkedHashMap registries = new LinkedHashMap();

    /** Logs a failure of a hook; the hooked call goes on. */
    public static void report(MethodHookCall call, Throwable error) {
        Log.e(AppEnv.class.getSimpleName(), String.valueOf(call.methodMatcher.thisObject), error);
    }
}
