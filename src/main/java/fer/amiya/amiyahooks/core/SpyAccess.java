package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XposedBridge;

public final class SpyAccess {
    /** The version the Xposed bridge reports of itself; null without a bridge. */
    public static Object find() {
        // runtimeKind() has already found the bridge callable
        return Checks.runtimeKind() == LoadKind.XPOSED ? XposedBridge.getXposedVersion() : null;
    }
}
