/*
 * Static helpers for equality, null checks and class identity, plus a cached check for whether the
 * Xposed bridge is present.
 */
package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XposedBridge;

import java.util.Objects;

public final class Checks {
    public static boolean equal(Object a, Object b) {
        // Null-safe, so two nulls count as equal.
        return Objects.equals(a, b);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static boolean isSameType(Class a, Class b) {
        // Compares identity only, so a subclass does not match.
        return a == b;
    }

    /** Whether the Xposed bridge is present, found once and cached in HookRegistry.xposedPresent. */
    public static LoadKind runtimeKind() {
        // Detection runs once; later calls read the cached Boolean until it is reset to null.
        if (HookRegistry.xposedPresent == null) {
            boolean present;
            try {
                XposedBridge.getXposedVersion();
                present = true;
            } catch (Throwable missing) {
                present = false;
            }
            HookRegistry.xposedPresent = present;
        }
        return HookRegistry.xposedPresent ? LoadKind.XPOSED : LoadKind.STANDALONE;
    }
}
