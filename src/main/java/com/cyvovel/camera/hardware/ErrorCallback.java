/*
 * Passes a failure to the listener as a single Exception.
 */
package com.cyvovel.camera.hardware;

public interface ErrorCallback {
    void onError(Exception exception);
}
