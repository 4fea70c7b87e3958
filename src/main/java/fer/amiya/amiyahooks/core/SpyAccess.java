package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XposedBridge;

public final class SpyAccess {
    /** The version the Xposed bridge reports of itself; null without a bridge. */
    public static Object find() {
        if (Checks.runtimeKind() != LoadKind.XPOSED) {
            return null;
        }
        try {
            return XposedBridge.getXposedVersion();
        } catch (Throwable missing) {
            return null;
        }
    }
}
