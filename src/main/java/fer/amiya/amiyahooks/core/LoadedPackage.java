/*
 * Mutable record of a loaded application's process kind, package and process names, class loader
 * and ApplicationInfo. HookFinder2 reads it to choose a class loader and to decide whether a hook
 * applies.
 */
package fer.amiya.amiyahooks.core;

import android.content.pm.ApplicationInfo;

import fer.amiya.amiyahooks.utils.Base64;

/**
 * 已加载应用的信息.
 */
public final class LoadedPackage {
    /**
     * HookFinder2 compares this against LoadKind.DEFAULT to decide whether hooks may run.
     */
    public LoadKind processType;

    /** 当前包名. */
    public String packageName;
    public String processName;

    public ClassLoader classLoader;

    public ApplicationInfo appInfo;

    @Override
    public final String toString() {
        return Base64.decode(new byte[]{})
                + processType
                + Base64.decode(new byte[]{}) + packageName
                + Base64.decode(new byte[]{}) + processName
                + Base64.decode(new byte[]{}) + classLoader
                + Base64.decode(new byte[]{}) + appInfo
                + Base64.decode(new byte[]{}) + Base64.decode(new byte[]{});
    }
}
