package fer.amiya.amiyahooks.core;

import java.util.LinkedHashMap;

public final class HookRegistry {
    public static Boolean xposedPresent = null;

    public HookBase hookBase;
    public final LinkedHashMap pendingHooks;
    public final LinkedHashMap activeHooks;

    public HookRegistry() {
        this.pendingHooks = new LinkedHashMap();
        this.activeHooks = new LinkedHashMap();
    }
}
