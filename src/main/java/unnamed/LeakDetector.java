/*
 * Offers two startup helpers. One tells whether the current process is a ":leakcanary" analysis
 * process. The other, for each destroyed activity, keeps only a weak reference and checks it again
 * on the main thread after a delay.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.lang.ref.WeakReference;

/**
 * Debug aid: warns through Logger about activities still reachable some seconds after onDestroy.
 */
public final class LeakDetector {
    /**
     * Five seconds between onDestroy and the reachability check.
     */
    private static final long CHECK_DELAY_MS = 5000;

    private LeakDetector() {
    }

    /** True inside a separate ":leakcanary" analysis process, where the app must not start. */
    public static boolean isInAnalyzerProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // The running processes are searched for this process's pid; with no match the answer
            // is false.
            if (info.pid == Process.myPid()) {
                return info.processName != null && info.processName.endsWith(":leakcanary");
            }
        }
        return false;
    }

    public static void install(Application application) {
        Handler handler = new Handler(Looper.getMainLooper());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityDestroyed(Activity activity) {
                // Only a weak reference is held, so the pending check itself does not keep the
                // activity alive. The class name is read now for the message.
                WeakReference<Activity> ref = new WeakReference<>(activity);
                String name = activity.getClass().getName();
                handler.postDelayed(() -> {
                    // A collection is requested first so that an activity nothing else references
                    // is likely cleared before ref.get is read. gc is only a request, so a warning
                    // is a hint, not proof.
                    Runtime.getRuntime().gc();
                    if (ref.get() != null) {
                        Logger.warn("Possible leak: %s still reachable after onDestroy", name);
                    }
                }, CHECK_DELAY_MS);
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }
}
