/*
 * Notifies the listener of the shutter through one call that takes no arguments.
 */
package com.cyvovel.camera.hardware;

public interface ShutterCallback {
    public void onShutter();
}
