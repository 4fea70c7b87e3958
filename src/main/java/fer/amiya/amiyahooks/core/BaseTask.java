package fer.amiya.amiyahooks.core;

import de.robv.android.xposed.XC_MethodHook;

/** A method hook that the Xposed bridge calls; it hands the call on to before and after. */
public abstract class BaseTask extends XC_MethodHook {
    public final HookTarget target;

    public BaseTask(int priority) {
        super(priority);
        this.target = HookTarget.INITIAL;
    }

    public BaseTask(HookTarget target) {
        super();
        this.target = target;
    }

    public HookTarget phase() {
        return target;
    }

    public abstract void before(MethodHookCall param);

    public abstract void after(MethodHookCall param);

    @Override
    public void beforeHookedMethod(MethodHookParam param) {
        before(new MethodHookCall(param));
    }

    @Override
    public void afterHookedMethod(MethodHookParam param) {
        after(new MethodHookCall(param));
    }
}
