package fer.amiya.amiyahooks.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import de.robv.android.xposed.XC_MethodHook;

import java.util.Map;
import java.util.Set;

public final class ConfigurationHook extends BaseTask {
    public final int variant;

    public ConfigurationHook(int variant) {
        super(2);
        this.variant = variant;
    }


    @Override
    public void before(MethodHookCall param) {
        Object result;
        switch (this.variant) {
            case 0:
                try {
                    Object thisObject = ((XC_MethodHook.MethodHookParam)param.methodMatcher.thisObject).thisObject;
                    Application application = thisObject instanceof Application ? (Application)thisObject : null;
                    if (application == null) {
                        return;
                    }

                    Object[] args = param.getArgs();
                    Object argument = args == null ? null : args[0];
                    Configuration configuration = argument instanceof Configuration ? (Configuration)argument : null;
                    if (configuration == null) {
                        return;
                    }

                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry)entry.getValue();
                        registry.getClass();
                    }
                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                break;
            case 1:
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry)entry.getValue();
                        Object[] args = param.getArgs();
                        Object argument = args == null ? null : args[0];
                        Context context = argument instanceof Context ? (Context)argument : null;
                        if (context == null) {
                        } else {
                            registry.getClass();
                        }
                    }
                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                break;

            case 2:
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry)entry.getValue();
                        Object thisObject = ((XC_MethodHook.MethodHookParam)param.methodMatcher.thisObject).thisObject;
                        Application application = thisObject instanceof Application ? (Application)thisObject : null;
                        if (application != null) {
                            registry.getClass();
                        }
                    }
                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                break;
            case 3:
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry)entry.getValue();
                        Object thisObject = ((XC_MethodHook.MethodHookParam)param.methodMatcher.thisObject).thisObject;
                        Application application = thisObject instanceof Application ? (Application)thisObject : null;
                        if (application != null) {
                            registry.getClass();
                        }
                    }
                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                break;
            default:
                try {
                    Object thisObject = ((XC_MethodHook.MethodHookParam)param.methodMatcher.thisObject).thisObject;
                    Application application = thisObject instanceof Application ? (Application)thisObject : null;
                    if (application == null) {
                        return;
                    }

                    Object[] args = param.getArgs();
                    Object argument = args == null ? null : args[0];
                    Integer level = argument instanceof Integer ? (Integer)argument : null;
                    if (level == null) {
                        return;
                    }

                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry)entry.getValue();
                        registry.getClass();
                    }
                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                break;
        }
        Throwable error = ResultUtils.errorOf(result);
        if (error != null) {
            AppEnv.report(param,error);
        }

    }
    @Override
    public void after(MethodHookCall param) {
        Object result;
        switch (this.variant) {
            case 1:
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) AppEnv.registries.entrySet()) {
                        HookRegistry registry = (HookRegistry) entry.getValue();
                        Object[] args = param.getArgs();
                        Object argument = args == null ? null : args[0];
                        Context context = argument instanceof Context ? (Context) argument : null;
                        if (context == null) {
                        } else {
                            registry.getClass();
                        }
                    }

                    result = EmptyIterators.SUCCESS;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }

                Throwable error = ResultUtils.errorOf(result);
                if (error != null) {
                    AppEnv.report(param,error);
                    return;
                }
        }
    }
}
