/*
 * Builds HookInstaller results from raw members or annotated wrappers, resolves a usable class
 * loader, and runs hook actions only when the current process or package matches. Both builders
 * follow the same path: they check the input, create a HookCallback4 bound to this finder, and add
 * a TraceHolder holding a Throwable made at build time. They then fill the installer's payload.
 * The hookInfo field feeds getClassLoader and applyHookIfMatch, so it must be set before those
 * calls if the loaded package's values are to be used.
 */
package fer.amiya.amiyahooks.core;

import android.content.Context;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

/**
 * 处理注解Hook的辅助类.
 */
public class HookFinder2 {
    /**
     * Null until a package is loaded; the methods that read its fields check it for null first.
     */
    public LoadedPackage hookInfo = null;
    /**
     * Explicit loader; when null, getClassLoader falls back to hookInfo's loader and then to the
     * app context's loader.
     */
    public ClassLoader classLoader;

    /**
     * 输出该hook器的调试信息.
     */
    @Override
    public final String toString() {
        return Base64.decode(new byte[]{}) + super.toString() + Base64.decode(new byte[]{}) + hookInfo;
    }

    /**
     * 构建针对方法成员的hook结果.
     * @param members 方法成员.
     * @param target 目标信息.
     * @param isPre 是否附加在方法开头.
     * @return 构造好的hook结果.
     */
    public final HookInstaller buildMemberResult(List<Member> members, HookTarget target, boolean isPre) {
        // Every member is checked before anything is built, so a list such as [method, field]
        // throws without creating a callback.
        for (Member member: members) {
            if (!(member instanceof Constructor) && !(member instanceof Method)) {
                throw new IllegalStateException(Base64.decode(new byte[]{}) + member + Base64.decode(new byte[]{}));
            }
        }
        TraceHolder traceHolder = new TraceHolder(17, false);
        // A Throwable captures the stack at construction, so the callback carries a trace of the
        // code path that built this hook.
        traceHolder.trace = new Throwable(Base64.decode(new byte[]{}));
        HookCallback4 callback = new HookCallback4(this, traceHolder);
        HookPhase place = isPre ? HookPhase.PRE : HookPhase.POST;
        HookInstaller result = new HookInstaller(callback, target, place);
        // With an empty list the installer keeps whatever payload its constructor set up.
        if (!members.isEmpty()) {
            result.payload.clear();
            result.payload.addAll(members);
        }
        return result;
    }

    /**
     * 获取当前可用的ClassLoader.
     * @return ClassLoader对象
     */
    public final ClassLoader getClassLoader() {
        ClassLoader classLoader = this.classLoader;
        // Fallback order is the explicit field, then hookInfo's loader, then the application
        // context's loader; the result is still null if none of them is available.
        if (classLoader == null) {
            if (hookInfo != null) {
                classLoader = hookInfo.classLoader;
            }
            if (classLoader == null) {
                Context context = AppEnv.getContext();
                if (context != null) {
                    classLoader = context.getClassLoader();
                }
            }
        }
        return classLoader;
    }

    /**
     * 构建元注解提供的Hook结果.
     * @param member 注解所在的成员.
     * @return hook信息.
     */
    public final HookInstaller buildHookResult(HookFinder member) {
        if (!(member instanceof ConstructorWrapper) && !(member instanceof MethodWrapper)) {
            throw new IllegalStateException(Base64.decode(new byte[]{}) + member + Base64.decode(new byte[]{}));
        }
        Collection handlerList = AnnotationUtils.findAnnotated(member.getMember());
        TraceHolder traceHolder = new TraceHolder(17, false);
        traceHolder.trace = new Throwable(Base64.decode(new byte[]{}));
        HookCallback4 callback = new HookCallback4(this, traceHolder);
        // Unlike buildMemberResult, the target and phase are fixed to DEFAULT and POST, and the
        // payload comes from the annotations found on the member.
        HookInstaller result = new HookInstaller(callback, HookTarget.DEFAULT, HookPhase.POST);
        if (!handlerList.isEmpty()) {
            result.payload.clear();
            result.payload.addAll(handlerList);
        }
        return result;
    }

    /**
     * 如果当前进程名/包名符合值，则执行给的Hook.
     * @param process 进程名.
     * @param hook hook结果.
     */
    public final void applyHookIfMatch(String process, HookAction hook) {
        // The whole body is skipped when a loaded package of kind DEFAULT is present; hooks are
        // considered only with no package info or a non-DEFAULT kind.
        if (hookInfo == null
                || hookInfo.processType != LoadKind.DEFAULT) {
            // With no hookInfo, the running process name is compared instead.
            String processName = hookInfo != null ? hookInfo.packageName : AppEnv.getProcessName();
            // An empty process argument accepts any process name.
            if (processName.equals(process) || StringUtils.isEmpty(process)) {
                // Hooks with no package restriction, or a DEFAULT-kind one, apply at once;
                // otherwise the restriction must equal the loaded package name.
                if (hook.pkg == null || StringUtils.isEmpty(hook.pkg.packageName)
                        || hook.pkg.processType == LoadKind.DEFAULT) {
                    hook.apply(this);
                    return;
                }
                String packageName = hookInfo != null ? hookInfo.packageName : null;
                if (hook.pkg.packageName.equals(packageName)) {
                    hook.apply(this);
                    return;
                }
                // On a package mismatch the hook is not applied, and only the hook class, the host
                // package and the expected package are logged.
                String action = hook.getClass().getName();
                String host = hookInfo != null ? hookInfo.packageName : null;
                String except = hook.pkg.packageName;
                String packageName1 = hookInfo != null ? hookInfo.packageName : null;
                HookLogger.log(Base64.decode(new byte[]{}) + action + Base64.decode(new byte[]{}) + host
                        + Base64.decode(new byte[]{}) + except + Base64.decode(new byte[]{}) + packageName1
                        + Base64.decode(new byte[]{}));
            }
        }
    }
}
