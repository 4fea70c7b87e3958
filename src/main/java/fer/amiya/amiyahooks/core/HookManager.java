package fer.amiya.amiyahooks.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HookManager {

    /** Application passed to register */
    public Application application;

    public final ConcurrentHashMap sessions = new ConcurrentHashMap();

    /** Broadcast receiver registered in register */
    public final HookCallbackEntry receiver = new HookCallbackEntry(1, this);

    /** Shared instance */
    public static HookManager instance;

    /** Debug mode flag from registry */
    public static final boolean debuggable = HookRegistry.isDebuggable();
    /** Fixed timestamp as a string */
    public static final String buildId;

    static {
        Object timestamp;
        try {
            timestamp = 1755620254661L;
        } catch (Throwable e) {
            timestamp = new Failure(e);
        }
        Long buildTime = (Long) (timestamp instanceof Failure ? null : timestamp);
        buildId = String.valueOf(buildTime != null ? buildTime.longValue() : 0L);
    }

    /** Default ChunkInfo key */
    public static final ChunkInfo defaultKey = new ChunkInfo(null, Base64.decode(new byte[]{}));
    public static final int maxChunkSize = 500 * 1024;
    public static final int maxRetries = 3;

    /**
     * Generate broadcast action name with hash
     * @param key Session key
     * @return Action name string
     */
    public static String buildActionName(String key) {
        int hash = StringHelpers.trim(key).toString().hashCode();
        return StringConcat.concat(Base64.decode(new byte[]{}), hash);
    }

    /**
     * Generate package-specific action name with hash
     * @param context Application context
     * @return Action name string
     */
    public static String buildPackageActionName(Context context) {
        // Use registry package name, fallback to context
        String packageId = HookRegistry.packageName;
        if (StringHelpers.isBlank(packageId)) {
            packageId = context != null ? context.getPackageName() : "";
            if (packageId == null) packageId = "";
        }

        int hash = StringHelpers.trim(packageId).toString().hashCode();
        return StringConcat.concat(Base64.decode(new byte[]{}), hash);
    }

    /**
     * Check if the context's activity is on top of a running task
     * @param context App-relevant context to check
     * @return true if an Application, in debug mode or on top of a task, false otherwise
     */
    public final boolean isForeground(Context context) {
        try {
            if (context instanceof Application || debuggable) {
                return true;
            }

            Context target = context == null ? application : context;
            Object service = target != null ? target.getSystemService(Base64.decode(new byte[]{})) : null;
            ActivityManager am = service instanceof ActivityManager ? (ActivityManager) service : null;

            int count = 0;
            List<ActivityManager.RunningTaskInfo> processes;
            if (am != null && (processes = am.getRunningTasks(9999)) != null) {
                // Count tasks whose top activity is the context's class
                List<ActivityManager.RunningTaskInfo> matchingSet = new ArrayList<>();

                for (ActivityManager.RunningTaskInfo process : processes) {
                    String currentClass = context != null ? context.getClass().getName() : null;
                    String topClass = process != null && process.topActivity != null
                            ? process.topActivity.getClassName() : null;
                    if (Checks.equal(currentClass, topClass)) {
                        matchingSet.add(process);
                    }
                }
                count = matchingSet.size();
            }

            return count > 0;
        } catch (Throwable e) {
            ErrorLog.warn(Base64.decode(new byte[]{}));
        }

        return false;
    }

    public final void register(Application app, String className) {
        if (AnnotationUtil.enabled) {

            this.application = app;

            // Intent filter for the hook action
            IntentFilter filter = new IntentFilter();
            filter.addAction(
                    debuggable ? buildActionName(className) : buildPackageActionName(app)
            );

            // Register the broadcast receiver
            Checks.registerReceiver(app, filter, receiver);

            if (debuggable) {
                HookSession session = createSession(app, className);

                HookSession.addHook(session, Base64.decode(new byte[]{}), new HookCallback5(this, app, 0));
                HookSession.addHook(session, Base64.decode(new byte[]{}), new HookCallback5(this, app, 1));
            }
        }
    }

    public final HookSession createSession(Application app, String key) {
        if (debuggable && StringHelpers.isBlank(HookRegistry.packageName)) {
            throw new IllegalStateException(Base64.decode(new byte[]{}));
        }

        HookSession newSession = new HookSession();
        newSession.manager = this;
        newSession.application = app;
        newSession.key = key;
        newSession.buffers = new ConcurrentHashMap();
        return newSession;
    }

}
