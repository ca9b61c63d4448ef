/*
 * Hands a taken picture to the listener as a byte array.
 */
package com.cyvovel.camera.hardware;

public interface PictureCallback {

    public void onPictureTaken(byte[] picture);

}
