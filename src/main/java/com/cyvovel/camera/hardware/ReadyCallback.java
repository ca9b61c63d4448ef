/*
 * Signals readiness to the listener through one call that takes no arguments.
 */
package com.cyvovel.camera.hardware;

public interface ReadyCallback {
    public void onReady();
}
