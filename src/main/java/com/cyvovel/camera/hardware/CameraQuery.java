/*
 * Reports how many cameras there are and whether a camera, given its id, faces front.
 */
package com.cyvovel.camera.hardware;

public interface CameraQuery {

	int getCameraCount();

	boolean isFrontFacing(int id);

}
