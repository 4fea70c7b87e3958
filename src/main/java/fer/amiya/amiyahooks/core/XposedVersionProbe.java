package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XposedBridge;

import fer.amiya.amiyahooks.utils.Base64;

/**
 * Hook task that computes a value selected by its kind and stores it through the call's field
 * matcher after the hooked method has run.
 */
public final class XposedVersionProbe extends BaseTask {
    public final int probeKind;
    public final HookTarget phase = HookTarget.INITIAL;

    public XposedVersionProbe(int probeKind) {
        super(HookTarget.INITIAL);
        this.probeKind = probeKind;
    }

    @Override
    public HookTarget phase() {
        return this.phase;
    }
    @Override
    public void before(MethodHookCall param) {
        // no-op: values are resolved and stored in after().
    }

    @Override
    public void after(MethodHookCall param) {
        Object value = this.probe(param);
        param.fieldMatcher.set(value, Boolean.TRUE);
    }

    public final Object probe(MethodHookCall param) {
        switch (this.probeKind) {
            case 0: {
                int ordinal = Checks.runtimeKind().ordinal();
                if (ordinal == 0) {
                    return 0;
                }
                if (ordinal != 1) {
                    throw new UnknownLoadKindException();
                }
                return -1;
            }
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.TRUE;
            case 3:
                return SpyAccess.find();
            case 4: {
                int result = -1;
                int ordinal = Checks.runtimeKind().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new UnknownLoadKindException();
                    }
                    return result;
                }
                Object version;
                try {
                    version = XposedBridge.getXposedVersion();
                } catch (Throwable throwable) {
                    version = new Failure(throwable);
                }
                Integer number = version instanceof Failure ? null : (Integer) version;
                if (number != null) {
                    result = number.intValue();
                }
                return result;
            }
            default: {
                int ordinal = Checks.runtimeKind().ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    throw new UnknownLoadKindException();
                }
                return Base64.decode(new byte[]{});
            }
        }
    }
}
