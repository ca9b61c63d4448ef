/*
 * Tracks the app leaving and re-entering the foreground. onBackground records the time and
 * schedules refreshRunnable App.port milliseconds later. onForeground cancels that run if it is
 * still pending, and posts cleanupRunnable when more than App.port milliseconds have passed since
 * the recorded time.
 */
package com.cyvovel.application

import android.app.Activity

/**
 * Отслеживает уход приложения в фон и возврат из него.
 */
class ActivityLifecycleListener internal constructor(private val app: App) : AppLifecycleHandler.Listener {
    override fun onForeground(currentActivity: Activity) {
        app.component.appVisibilityTracker().onForeground()
        val inactivityDuration = System.currentTimeMillis() - app.startTimestamp

        if (inactivityDuration > App.port) {
            app.handler.post(app.cleanupRunnable)
        }

        app.handler.removeCallbacks(app.refreshRunnable)
    }

    public override fun onBackground(currentActivity: Activity) {
        app.startTimestamp = System.currentTimeMillis()
        app.handler.postDelayed(app.refreshRunnable, App.port.toLong())
    }
}
