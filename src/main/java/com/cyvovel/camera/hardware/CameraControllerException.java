/*
 * Checked exception carrying only a message, declared by the CameraController operations that can
 * fail.
 */
package com.cyvovel.camera.hardware;

public class CameraControllerException extends Exception {
	public CameraControllerException(String message) {
		super(message);
	}
}
