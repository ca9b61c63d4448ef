/*
 * Tracks whether the app as a whole is in the foreground, using activity pause and resume
 * callbacks, and notifies listeners on each change. A resume switches to foreground at once. A
 * pause only sets paused and schedules a one-shot check 500 ms later, and BackgroundCheckTask
 * declares background only if no activity resumed in between. The delay stops a move between the
 * app's own activities from reporting background and then foreground.
 */
package com.cyvovel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FileLogger2;

public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * A single shared handler, created and registered once by register. getInstance throws until
     * then.
     */
    private static AppLifecycleHandler instance;
    boolean foreground = false;
    boolean paused = true;
    /**
     * Copy-on-write, so a listener added during a notification loop does not disturb the
     * iteration.
     */
    List<Listener> listeners = new CopyOnWriteArrayList();

    public interface Listener {
        void onBackground(Activity activity);

        void onForeground(Activity activity);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        this.paused = true;
        final Timer timer = new Timer();
        final Runnable check = new BackgroundCheckTask(this, activity);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    check.run();
                } finally {
                    // Cancelling in finally ends the Timer thread after its single run, even if
                    // the check throws.
                    timer.cancel();
                }
            }
        }, 500);
    }

    public void onActivityResumed(Activity activity) {
        this.paused = false;
        boolean wasBackground = !this.foreground;
        this.foreground = true;
        // Listeners hear onForeground only on the transition, not on every resume.
        if (wasBackground) {
            for (Listener l : this.listeners) {
                try {
                    l.onForeground(activity);
                } catch (Exception e) {
                    FileLogger2.logException("Listener threw exception! ", e);
                }
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public static AppLifecycleHandler register(Application application) {
        if (instance == null) {
            instance = new AppLifecycleHandler();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static AppLifecycleHandler getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("AppLifecycleHandler is not initialised - invoke at least once with parameter init/get");
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }
}
