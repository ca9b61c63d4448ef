/*
 * Declares the camera API that concrete controllers must implement. The base class stores only the
 * camera id passed to its constructor and leaves every other method abstract. Setters cover
 * rotation, preview and picture size, focus and metering areas, zoom, white balance, exposure and
 * frame rate, while getters report current settings and a CameraCapabilities object. startPreview,
 * setPreviewTexture, prepareVideoRecorder and reconnect declare the checked
 * CameraControllerException, so callers must catch or rethrow it. Sizes go in either as width and
 * height ints or as the model Size type, but come back as CameraSize.
 */
package com.cyvovel.camera.hardware;

import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;

import java.util.List;

import com.cyvovel.model.entity.Size;

public abstract class CameraController {
	/**
	 * Private and never reassigned after construction, so subclasses and callers can only read it
	 * through getCameraId.
	 */
	private int cameraId;

	public CameraController(int cameraId) {
		this.cameraId = cameraId;
	}

	public int getCameraId() {
		return cameraId;
	}

	public abstract void setRotation(int rotation);

	public abstract void setPreviewSize(int width, int height);

	public abstract void applyPreviewSize(Size size);

	public abstract void setPreviewTexture(SurfaceTexture surfaceTexture) throws CameraControllerException;

	public abstract void prepareVideoRecorder(MediaRecorder mediaRecorder) throws CameraControllerException;

	public abstract void autoFocus(AutoFocusCallback autoFocusCallback);

	/**
	 * Results arrive through callbacks rather than a return value: two PictureCallback slots, the
	 * second named for JPEG data, and a ReadyCallback.
	 */
	public abstract void takePicture(PictureCallback pictureCallback, PictureCallback jpegCompressedCallback, ReadyCallback readyCallback);

	public abstract void setFocusValue(String focusMode);

	public abstract void setAutoFocus(boolean autoFocus);

	public abstract void addCallbackBuffer(byte[] buffer);

	public abstract boolean isAutoFocusSupported();

	public abstract boolean setFocusAndMeteringArea(List<CameraArea> areas);

	public abstract void release();

	public abstract void setZoom(int zoomValue);

	public abstract void setPictureSize(int width, int height);

	public abstract void applyPictureSize(Size size);

	public abstract void releaseVideoRecorder(MediaRecorder mediaRecorder);

	public abstract void setWhiteBalance(String wbParam);

	public abstract void setAutoExposureLock(boolean canLock);

	public abstract void cancelAutoFocus();

	public abstract void setPreviewFormat(int format);

	public abstract void setPreviewFpsRange(int min, int max);

	public abstract void setAutoWhiteBalanceLock(boolean canLock);

	public abstract CameraCapabilities getCapabilities();

	public abstract void setDisplayOrientation(int orientation);

	public abstract int getCameraOrientation();

	public abstract int getDisplayOrientation();

	public abstract String getFocusValue();

	public abstract CameraSize getPictureSize();

	public abstract int getZoom();

	public abstract CameraSize getPreviewSize();

	public abstract List<int[]> getSupportedPreviewFpsRange();

	public abstract int getMaxZoom();

	public abstract boolean isFrontFacing();

	public abstract boolean isVideoStabilizationSupported();

	public abstract void startPreview() throws CameraControllerException;

	public abstract void stopPreview();

	public abstract void reconnect() throws CameraControllerException;

	public abstract void unlock();

	public abstract boolean isPreviewStarted();

	public abstract void clearFocusAndMetering();
}
