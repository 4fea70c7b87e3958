package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XC_MethodHook;

/** A hooked call as BaseTask hands it on. */
public final class MethodHookCall {
    public final Param methodMatcher;
    public final Param fieldMatcher;

    public MethodHookCall(XC_MethodHook.MethodHookParam param) {
        this.methodMatcher = new Param(param);
        this.fieldMatcher = this.methodMatcher;
    }

    public Object[] getArgs() {
        return ((XC_MethodHook.MethodHookParam) methodMatcher.thisObject).args;
    }

    /** Holds the bridge's MethodHookParam. */
    public static final class Param {
        public final Object thisObject;

        public Param(Object param) {
            this.thisObject = param;
        }

        /** Sets the hooked call's result. */
        public void set(Object value, Boolean replace) {
            ((XC_MethodHook.MethodHookParam) thisObject).result = value;
        }
    }
}
