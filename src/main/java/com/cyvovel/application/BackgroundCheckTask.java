/*
 * Runs after the pause delay. If the app is still foreground and no activity has resumed since, it
 * switches to background and notifies each listener, logging any listener that throws and going on
 * to the next.
 */
package com.cyvovel.application;

import android.app.Activity;

import java.util.TimerTask;

import unnamed.FileLogger2;

class BackgroundCheckTask extends TimerTask {
    final Activity activity;
    final AppLifecycleHandler lifecycleHandler;

    BackgroundCheckTask(AppLifecycleHandler lifecycleHandler2, Activity activity2) {
        this.lifecycleHandler = lifecycleHandler2;
        this.activity = activity2;
    }

    @Override
    public void run() {
        // Checking foreground as well stops a second pause from sending a repeat background
        // notice.
        if (this.lifecycleHandler.foreground && this.lifecycleHandler.paused) {
            this.lifecycleHandler.foreground = false;
            for (AppLifecycleHandler.Listener l : this.lifecycleHandler.listeners) {
                try {
                    l.onBackground(this.activity);
                } catch (Exception e) {
                    FileLogger2.logException("Listener threw exception! ", e);
                }
            }
        }
    }
}
