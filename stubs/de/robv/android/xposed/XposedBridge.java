// Stand-in for the Xposed framework's bridge (a host program, not served here): it only reports
// the framework's version, as the host that loads the module has set it.
package de.robv.android.xposed;

public final class XposedBridge {
    /** The framework's version, set by the host that loads the module. */
    public static int version;

    public static int getXposedVersion() {
        return version;
    }
}
