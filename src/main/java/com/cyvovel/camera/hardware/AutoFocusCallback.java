/*
 * Receives the result of an autofocus attempt as one success flag.
 */
package com.cyvovel.camera.hardware;

public interface AutoFocusCallback {

	void onAutoFocus(boolean focused);
}
