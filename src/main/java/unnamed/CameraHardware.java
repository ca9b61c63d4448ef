/*
 * Answers camera count and lens direction through the camera2 CameraManager, treating each camera
 * as a position in getCameraIdList. When the camera data can't be read, the exception is swallowed
 * and the answer falls back to a count of 0 or to not front-facing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import com.cyvovel.camera.hardware.CameraQuery;

/**
 * Implementation of {@link CameraQuery} with support for Android 5.0 (API 21).
 */
@TargetApi(21)
public class CameraHardware implements CameraQuery {

  private Context context;

  public CameraHardware(Context context) {
    this.context = context;
  }

  @Override public int getCameraCount() {
    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    int cameraCount = 0;
    try {
      cameraCount = cameraManager.getCameraIdList().length;
    } catch (CameraAccessException | AssertionError ignored) {
    }

    return cameraCount;
  }

  @Override public boolean isFrontFacing(int cameraId) {
    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    boolean isFrontCamera = false;

    try {
      // cameraId is an index into the id list, not a camera2 id string: with ids ["0", "1"],
      // cameraId 1 reads the characteristics of "1".
      CameraCharacteristics characteristics =
          cameraManager.getCameraCharacteristics(cameraManager.getCameraIdList()[cameraId]);

      Integer lensDirection = characteristics.get(CameraCharacteristics.LENS_FACING);

      // Only a front lens sets true; back and external lenses, like access failures, leave false.
      if (lensDirection == CameraMetadata.LENS_FACING_FRONT) {
        isFrontCamera = true;
      }
    } catch (CameraAccessException ignored) {
    }

    return isFrontCamera;
  }
}
