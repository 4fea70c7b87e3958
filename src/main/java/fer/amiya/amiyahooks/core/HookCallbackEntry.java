package fer.amiya.amiyahooks.core;

/**
 * Hook callback carrying a kind tag and an associated value.
 */
public final class HookCallbackEntry implements HookCallback2 {
    public final int kind;
    public final Object payload;

    public HookCallbackEntry(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

}
