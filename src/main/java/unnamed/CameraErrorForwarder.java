/*
 * Passes each camera error straight to the error listener held by the given controller, reading
 * that listener at the moment the error arrives.
 */
package unnamed;

import com.cyvovel.camera.hardware.ErrorCallback;

class CameraErrorForwarder implements ErrorCallback {
  final CameraController presenter;

  CameraErrorForwarder(CameraController presenter) {
    this.presenter = presenter;
  }

  @Override public void onError(Exception exception) {
    presenter.errorListener.onError(exception);
  }
}
