// Stand-in for the Xposed framework's method hook callback (a host program, not served here):
// the bridge calls before/afterHookedMethod with the hooked call's param.
package de.robv.android.xposed;

public abstract class XC_MethodHook {
    public final int priority;

    public XC_MethodHook() {
        this(50);
    }

    public XC_MethodHook(int priority) {
        this.priority = priority;
    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** The hooked call: its this object, its arguments and its result. */
    public static class MethodHookParam {
        public Object thisObject;
        public Object[] args;
        public Object result;
    }
}
