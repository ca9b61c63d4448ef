/*
 * Immutable width and height pair, compared by value.
 */
package com.cyvovel.camera.hardware;

public class CameraSize {
  public final int width, height;

  public CameraSize(int width, int height) {
      this.width = width;
      this.height = height;
  }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CameraSize && width == ((CameraSize)o).width && height == ((CameraSize)o).height)
          return true;
      return false;
    }

    @Override
    public int hashCode() {
      // Product as hash: equal sizes always match, while 640x480 and 480x640 both hash to 307200
      // yet stay unequal.
      return width*height;
    }
}
