/*
 * Adapts the legacy android.hardware.Camera API to the CameraController interface. Opening,
 * releasing, auto focus, cancelling focus and focus-area updates run as tasks posted to the given
 * handler, and the constructor starts the open at once; the other calls act on the calling thread.
 * Most calls are gated by isCameraUnavailable, which combines opened, releaseRequested and camera.
 * Parameters are read once into a shared cache; setters change that object and push it back
 * through applyParameters, and getters fall back to fixed defaults, such as a 0x0 size or an empty
 * string, while no parameters can be read.
 */
package unnamed;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;

import com.cyvovel.camera.hardware.AutoFocusCallback;
import com.cyvovel.camera.hardware.CameraArea;
import com.cyvovel.camera.hardware.CameraCapabilities;
import com.cyvovel.camera.hardware.CameraController;
import com.cyvovel.camera.hardware.CameraControllerException;
import com.cyvovel.camera.hardware.CameraSize;
import com.cyvovel.camera.hardware.ErrorCallback;
import com.cyvovel.camera.hardware.PictureCallback;
import com.cyvovel.camera.hardware.ReadyCallback;
import com.cyvovel.camera.hardware.ShutterCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LegacyCameraController extends CameraController {


	private final ErrorCallback errorCallback;
	/**
	 * Assigned and released only inside tasks posted to handler, so it stays null until the first
	 * open task has run.
	 */
	private Camera camera;
	/**
	 * Used only as an open notification: its onShutter is called once the camera has opened and
	 * its info has been read.
	 */
	private final ShutterCallback openCallback;
	private Handler handler;

	/**
	 * Filled by the open task; before that, facing and orientation keep their defaults, so
	 * isFrontFacing reads false.
	 */
	private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	/**
	 * The last value worked out by setDisplayOrientation, 0 until that first runs.
	 */
	private int displayOrientation;

	private Activity activity;
	/**
	 * Set synchronously by release before the posted release runs, so calls made in
	 * between already see the camera as unavailable. Cleared only after a successful open.
	 */
	private AtomicBoolean releaseRequested = new AtomicBoolean();

	private Camera.Parameters cachedParameters;

	public LegacyCameraController(Activity activity, int cameraId,
								  ErrorCallback errorCallback,
									ShutterCallback openCallback,
								  Handler handler) {
		super(cameraId);

		this.activity = activity;
		this.errorCallback = errorCallback;
		this.openCallback = openCallback;
		this.handler = handler;

		openCamera(cameraId);
	}


	/**
	 * Reads fresh parameters from the camera, not the cache; a first RuntimeException is retried
	 * once if camera is still set, and a second failure or a null camera is reported to
	 * errorCallback and gives null.
	 */
	private Camera.Parameters getCachedParametersOrNull() {
		if (isCameraUnavailable()) {
			return null;
		} else {
			try {
				return camera.getParameters();
			} catch (RuntimeException exception) {
				if (camera != null) {
					try {
						return camera.getParameters();
					} catch (RuntimeException e) {
						errorCallback.onError(e);
						return null;
					}
				} else {
					errorCallback.onError(new RuntimeException("getParameters failed: camera = null"));
					return null;
				}
			}
		}
	}

	/**
	 * Set only at the end of a successful open task; release does not clear it, so unavailability
	 * after release comes from releaseRequested and camera.
	 */
	private AtomicBoolean opened = new AtomicBoolean(false);

	private void reportOpenFailure() {
		errorCallback.onError(new CameraControllerException("failed to open camera"));
	}

	private void onCameraOpened() {
		if (openCallback != null) {
			openCallback.onShutter();
		}
	}

	private void openCamera(int cameraNumber) {
		// Any camera left from an earlier open is released first, so a reopen does not hold two
		// devices.
		handler.post(() -> {
			if (camera != null) {
				camera.release();
			}
			try {
				camera = Camera.open(cameraNumber);
			} catch (RuntimeException exception) {
				// retry once after a short pause
				try {
					// On a first failure the handler thread sleeps one second and tries once more;
					// a second failure is reported and ends the task.
					Thread.sleep(1000);
					camera = Camera.open(cameraNumber);
				} catch (Throwable e) {
					reportOpenFailure();
					return;
				}

			}

			if (camera == null) {
				reportOpenFailure();
				return;
			}
			try {
				// Fills cameraInfo, which the facing and orientation logic relies on. If this
				// fails, the camera is released through release, which also marks
				// releaseRequested.
				Camera.getCameraInfo(cameraNumber, cameraInfo);
			} catch (RuntimeException e) {
				release();
				reportOpenFailure();
				return;
			}
			// The flag is cleared before opened is set, so once opened reads true the camera is
			// not also marked as released.
			releaseRequested.set(false);

			opened.set(true);

			onCameraOpened();

		});
	}

	private boolean isCameraUnavailable() {
		// True before the open task finishes, from the moment release is called, or whenever
		// camera is null.
		return !opened.get()
				|| releaseRequested.get()
				|| camera == null;
	}

	private Camera.Parameters getCachedParameters() {
		// Only a non-null read is kept, so while the camera is unavailable each call tries to read
		// again.
		if (cachedParameters == null) {
			cachedParameters = getCachedParametersOrNull();
		}
		return cachedParameters;
	}

	@Override
	public CameraCapabilities getCapabilities() {
		Camera.Parameters parameters = getCachedParameters();
		CameraCapabilities capabilities = new CameraCapabilities();

		// With no parameters the caller gets a CameraCapabilities with none of its fields set
		// here.
		if (parameters == null) {
			return capabilities;
		}

		capabilities.isZoomSupported = parameters.isZoomSupported();
		if (capabilities.isZoomSupported) {
			capabilities.maxZoom = parameters.getMaxZoom();
			try {
				capabilities.zoomRatios = parameters.getZoomRatios();
			} catch (NumberFormatException e) {
				// some devices seem to be reporting zoom is supported, but then throwing a NumberFormatException
				capabilities.isZoomSupported = false;
				capabilities.maxZoom = 0;
				capabilities.zoomRatios = null;
			}
		}

		List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
		capabilities.previewSizes = new ArrayList<>();

		for (Camera.Size size : previewSizes) {
			capabilities.previewSizes.add(new CameraSize(size.width, size.height));
		}

		capabilities.supportedFlashValues = CameraParams.getFlashModes(parameters.getSupportedFlashModes());
		capabilities.supportedFocusValues = CameraParams.getFocusModes(parameters.getSupportedFocusModes());

		List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
		// Android returns null here when the device has no separate video size list, so the
		// preview sizes are used instead.
		if (videoSizes == null) {
			videoSizes = parameters.getSupportedPreviewSizes();
		}

		capabilities.videoSizes = new ArrayList<>();
		for (Camera.Size size : videoSizes) {
			capabilities.videoSizes.add(new CameraSize(size.width, size.height));
		}

		List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
		capabilities.pictureSizes = new ArrayList<>();
		for (Camera.Size size : pictureSizes) {
			capabilities.pictureSizes.add(new CameraSize(size.width, size.height));
		}
		return capabilities;
	}

	public int getScreenRotation() {
		return activity.getWindowManager().getDefaultDisplay().getRotation();
	}

	public String getFlashMode() {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return "";
		}
		// Gives an empty string when no parameters can be read, as getFocusValue does.
		return CameraParams.fromCameraFlashMode(parameters.getFlashMode());
	}

	@Override
	public CameraSize getPictureSize() {
		if (getCachedParameters() == null) {
			return new CameraSize(0, 0);
		}
		Camera.Size size = getCachedParameters().getPictureSize();
		return new CameraSize(size.width, size.height);
	}

	public int getPreviewFormat() {
		if (getCachedParameters() == null) {
			// NV21 is the default preview format of the legacy camera API, returned while no
			// parameters can be read.
			return ImageFormat.NV21;
		}
		return getCachedParameters().getPreviewFormat();
	}

	@Override
	public CameraSize getPreviewSize() {
		if (getCachedParameters() == null) {
			return new CameraSize(0,0);
		}

		Camera.Size size = getCachedParameters().getPreviewSize();
		return new CameraSize(size.width, size.height);
	}

	@Override
	public List<int[]> getSupportedPreviewFpsRange() {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return new ArrayList<>();
		}
		try {
			return parameters.getSupportedPreviewFpsRange();
		} catch (StringIndexOutOfBoundsException e) {
			return new ArrayList<>();
		}
	}

	@Override
	public int getZoom() {
		if (getCachedParameters() == null) {
			return 0;
		}
		return getCachedParameters().getZoom();
	}

	public boolean isOpened() {
		return opened.get();
	}

	@Override
	public boolean isFrontFacing() {
		return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	@Override
	public void reconnect() throws CameraControllerException {
		// Silently does nothing when the camera is unavailable; only a failing reconnect throws.
		if (isCameraUnavailable()) {
			return;
		}

		try {
			camera.reconnect();
		} catch (IOException e) {
			throw new CameraControllerException("unable reconnect to camera");
		}
	}

	@Override
	public void release() {
		// The flag is set before posting so calls made before the task runs already return early;
		// the camera is cleared on the handler thread after it is released.
		releaseRequested.set(true);
		handler.post(() -> {
			if (camera != null) {
				camera.release();
				camera = null;
			}
		});
	}

	@Override
	public void startPreview() throws CameraControllerException {
		if (isCameraUnavailable()) {
			return;
		}
		try {
			camera.startPreview();
			// The flag is set only after startPreview returns, so a failed start leaves it
			// unchanged.
			previewStarted = true;
		} catch (RuntimeException e) {
			throw new CameraControllerException("unable to start preview");
		}
	}

	@Override
	public void stopPreview() {
		if (isCameraUnavailable()) {
			return;
		}
		camera.stopPreview();
		previewStarted = false;
	}

	@Override
	public boolean isAutoFocusSupported() {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return false;
		}

		String focusMode = getCachedParameters().getFocusMode();
		// Judged from the current focus mode, not the supported list: true only for auto or macro,
		// false for continuous or fixed modes.
		boolean is = focusMode != null && (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
				|| focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO));

		return is;
	}

	@Override
	public void unlock() {
		if (isCameraUnavailable()) {
			return;
		}

		// On devices CameraParams lists, the preview is stopped before unlock; elsewhere it keeps
		// running.
		if (CameraParams.isKnownBuggyDevice()) {
			stopPreview();
		}

		camera.unlock();
	}

	@Override
	public void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException {
		if (isCameraUnavailable()) {
			return;
		}
		try {
			camera.setPreviewTexture(texture);
		} catch (IOException e) {
			throw new CameraControllerException("unable to set preview texture");
		}
	}

	@Override
	public void setPreviewSize(int width, int height) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}
		parameters.setPreviewSize(width, height);
		applyParameters(parameters);
	}

	@Override
	public int getCameraOrientation() {
		return cameraInfo.orientation;
	}

	@Override
	public void autoFocus(AutoFocusCallback callback) {
		handler.post(() -> {
			if (isCameraUnavailable()) {
				return;
			}

			// The callback is stored before autoFocus starts; if autoFocus throws, it is told
			// false directly.
			focusCallback = callback;
			try {
				camera.autoFocus(autoFocusListener);
			} catch (RuntimeException e) {
				callback.onAutoFocus(false);
			}
		});
	}

	AutoFocusCallback focusCallback;

	@Override
	public void takePicture(PictureCallback pictureCallback, PictureCallback postview, ReadyCallback readyCallback) {
		if (isCameraUnavailable()) {
			return;
		}

		// Both listeners are stored before takePicture so they are in place when the capture
		// callbacks fire; if takePicture throws, only readyCallback is told.
		pictureListener = pictureCallback;
		postviewListener = postview;

		try {
			camera.takePicture(shutterCallback, rawPictureCallback, jpegPictureCallback);
		} catch (RuntimeException e) {
			readyCallback.onReady();
		}
	}

	PictureCallback pictureListener, postviewListener;

	@Override
	public void cancelAutoFocus() {
		handler.post(() -> {
			if (isCameraUnavailable()) {
				return;
			}
			try {
				camera.cancelAutoFocus();
			} catch (RuntimeException ignored) {

			}
		});
	}

	public void setFrameCallback(PreviewFrameCallback it) {
		if (isCameraUnavailable()) {
			return;
		}
		// Frames arrive only into buffers given through addCallbackBuffer, since this uses the
		// buffered preview callback.
		camera.setPreviewCallbackWithBuffer((data, camera) -> it.onPreviewFrame(data));
	}

	@Override
	public void setRotation(int degrees) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		parameters.setRotation(degrees);
		applyParameters(parameters);
	}

	@Override
	public void setFocusValue(String value) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		// "focus_mode_locked" maps to auto too; an unknown value leaves the mode as it was but the
		// parameters are still applied.
		if (value.equals("focus_mode_auto")
				|| value.equals("focus_mode_locked")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		else if (value.equals("focus_mode_infinity")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
		}
		else if (value.equals("focus_mode_macro")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
		}
		else if (value.equals("focus_mode_fixed")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
		}
		else if (value.equals("focus_mode_edof")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
		}
		else if (value.equals("focus_mode_continuous_video")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		applyParameters(parameters);
	}

	@Override
	public void addCallbackBuffer(byte[] data) {
		if (isCameraUnavailable()) {
			return;
		}
		camera.addCallbackBuffer(data);
	}

	@Override
	public void clearFocusAndMetering(){
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		boolean updated = false;

		// Areas are cleared only where the device supports them, and the parameters are applied
		// only if something changed.
		if (parameters.getMaxNumFocusAreas() > 0) {
			parameters.setFocusAreas(null);
			updated = true;
		}

		if (parameters.getMaxNumMeteringAreas() > 0) {
			parameters.setMeteringAreas(null);
			updated = true;
		}

		if (updated) {
			applyParameters(parameters);
		}
	}

	public void setOneShotFrameCallback(PreviewFrameCallback it) {
		if (isCameraUnavailable()) {
			return;
		}
		try {
			camera.setOneShotPreviewCallback((data, camera) -> {
				// A null callback is accepted and its frame dropped; any error while setting the
				// callback is swallowed.
				if (it != null) {
					it.onPreviewFrame(data);
				}
			});
		} catch (Throwable exception) {
		}
	}

	private Camera.PictureCallback jpegPictureCallback = new CameraPictureCallback(this);
	private Camera.ShutterCallback shutterCallback = () -> {};
	private Camera.PictureCallback rawPictureCallback = new RawPictureCallback(this);

	@Override
	public void setDisplayOrientation(int degrees) {
		if (isCameraUnavailable()) {
			return;
		}
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera, mirrored: with orientation 270 and degrees 0, (270 + 0) % 360 = 270,
			// then (360 - 270) % 360 = 90.
			displayOrientation = (cameraInfo.orientation + degrees) % 360;
			displayOrientation = (360 - displayOrientation) % 360; // compensate the mirror
		} else { // back-facing
			// Back camera: with orientation 90 and degrees 90, (90 - 90 + 360) % 360 = 0; adding
			// 360 keeps the result non-negative.
			displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(displayOrientation);
	}

	public void setVideoStabilization(boolean enabled) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		if (isCameraUnavailable()) {
			return;
		}
		try {
			// Written straight to the camera rather than through applyParameters; if enabling
			// fails, one more attempt turns stabilization off and any error from it is swallowed.
			parameters.setVideoStabilization(enabled);
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			if (enabled) {
				try {
					parameters.setVideoStabilization(false);
					camera.setParameters(parameters);
				} catch (Throwable exc) {
				}
			}
		}
	}

	@Override
	public void setPictureSize(int width, int height) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}
		parameters.setPictureSize(width, height);
		applyParameters(parameters);
	}

	public void setJpegQuality(int value) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		parameters.setJpegQuality(value);
		applyParameters(parameters);
	}

	public void setFlashMode(String value) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}
		// A null flash mode means the device has no flash, so nothing is changed.
		if (parameters.getFlashMode() == null) {
			return;
		}

		final String mode = CameraParams.toLegacyFlashMode(value);

		// An empty mapped mode, or one equal to the current mode, changes nothing.
		if (mode.length() > 0 && !mode.equals(parameters.getFlashMode())) {
			// Leaving torch for any mode but off goes through off first: for torch to on, off is
			// applied now and on is applied 100 ms later.
			if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH) && !mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				applyParameters(parameters);
				// The new Handler is bound to the calling thread's looper, so this must be called
				// from a thread with one.
				new Handler().postDelayed(() -> {
					if (camera != null) {
						Camera.Parameters parameters1 = getCachedParameters();
						parameters1.setFlashMode(mode);
						applyParameters(parameters1);
					}
				}, 100);
			}

			else {
				parameters.setFlashMode(mode);
				applyParameters(parameters);
			}
		}
	}

	@Override
	public void setPreviewFpsRange(int value1, int value2) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		parameters.setPreviewFpsRange(value1, value2);
		applyParameters(parameters);
	}

	@Override
	public void setZoom(int zoom) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		parameters.setZoom(zoom);
		applyParameters(parameters);
	}

	public void setRecordingHint(boolean hint) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}

		String mode = parameters.getFocusMode();
		// The hint is skipped while the focus mode is continuous-video or unknown.
		if (mode != null && !mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			parameters.setRecordingHint(hint);
			applyParameters(parameters);
		}
	}

	@Override
	public boolean setFocusAndMeteringArea(final List<CameraArea> areas) {
		// The update runs later on the handler thread; the return value is true whether or not any
		// area ends up applied.
		handler.post(() -> {
			List<Camera.Area> cameraAreas = new ArrayList<>();

			for (CameraArea area : areas) {
				cameraAreas.add(new Camera.Area(area.rect, area.weight));
			}

			// A fresh copy, so this thread never mutates the object the other setters share.
			Camera.Parameters parameters = getCachedParametersOrNull();
			if (parameters == null) {
				return;
			}

			String focusMode = parameters.getFocusMode();
			// Focus areas are set only in auto, macro or continuous modes and only where the
			// device supports them; otherwise just metering areas are set, where supported.
			if (parameters.getMaxNumFocusAreas() != 0 && focusMode != null
					&& (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
					|| focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)
					|| focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
					|| focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
				parameters.setFocusAreas(cameraAreas);

				if (parameters.getMaxNumMeteringAreas() != 0) {
					parameters.setMeteringAreas(cameraAreas);
				}

				// applyParameters also makes this copy the new shared cache.
				applyParameters(parameters);
			}
			else if (parameters.getMaxNumMeteringAreas() != 0) {
				parameters.setMeteringAreas(cameraAreas);
				applyParameters(parameters);
			}
		});

		return true;
	}

	/**
	 * The cache is replaced before setParameters. If the camera rejects the values, the cache is
	 * cleared so the next read fetches the parameters in effect. Errors from setParameters are
	 * swallowed.
	 */
	private void applyParameters(Camera.Parameters parameters) {
		if (isCameraUnavailable()) {
			return;
		}
		try {
			cachedParameters = parameters;
			camera.setParameters(parameters);
		} catch (RuntimeException ignored) {
			cachedParameters = null;
		}
	}

	public void enableShutterSound(boolean enabled) {
		if (isCameraUnavailable()) {
			return;
		}
		camera.enableShutterSound(enabled);
	}

	public boolean needsShutterSound() {
		try {
			// Returns the camera's canDisableShutterSound value; reading it is guarded because the
			// field is missing on older Android versions.
			return cameraInfo.canDisableShutterSound;
		} catch (Throwable e) {
			return false;
		}
	}

	@Override
	public void prepareVideoRecorder(MediaRecorder videoRecorder) throws CameraControllerException {
		if (isCameraUnavailable()) {
			return;
		}
		// Hands the open camera to the recorder; nothing is attached while the camera is
		// unavailable.
		videoRecorder.setCamera(camera);
	}

	@Override
	public void releaseVideoRecorder(MediaRecorder videoRecorder) {

	}


	// Autofocus listener
	// Handles autofocus events
	private final Camera.AutoFocusCallback autoFocusListener = new AutoFocusListener(this);
	private volatile boolean previewStarted;

	@Override
	public boolean isPreviewStarted() {
		// Also checks availability, so this reads false once release is requested even though the
		// flag may still be true.
		return previewStarted && !isCameraUnavailable();
	}

	@Override
	public void applyPreviewSize(com.cyvovel.model.entity.Size size) {
		setPreviewSize(size.getWidth(), size.getHeight());
	}

	@Override
	public void applyPictureSize(com.cyvovel.model.entity.Size size) {
		setPictureSize(size.getWidth(), size.getHeight());
	}

	/**
	 * On: auto focus. Off: focus at infinity. Either is applied only where the device offers it.
	 */
	@Override
	public void setAutoFocus(boolean autoFocus) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}
		String mode = autoFocus ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_INFINITY;
		List<String> supported = parameters.getSupportedFocusModes();
		if (supported != null && supported.contains(mode)) {
			parameters.setFocusMode(mode);
			applyParameters(parameters);
		}
	}

	/** The app's "focus_mode_*" name of the current mode, e.g. "continuous-video" gives "focus_mode_continuous_video". */
	@Override
	public String getFocusValue() {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null || parameters.getFocusMode() == null) {
			return "";
		}
		return "focus_mode_" + parameters.getFocusMode().replace('-', '_');
	}

	@Override
	public void setWhiteBalance(String wbParam) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null || wbParam == null) {
			return;
		}
		List<String> supported = parameters.getSupportedWhiteBalance();
		// A value the device does not list is ignored, as is null.
		if (supported != null && supported.contains(wbParam)) {
			parameters.setWhiteBalance(wbParam);
			applyParameters(parameters);
		}
	}

	@Override
	public void setPreviewFormat(int format) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null) {
			return;
		}
		parameters.setPreviewFormat(format);
		applyParameters(parameters);
	}

	@Override
	public void setAutoExposureLock(boolean canLock) {
		Camera.Parameters parameters = getCachedParameters();
		// Skipped where the device does not support the lock; the white-balance lock below follows
		// the same rule.
		if (parameters == null || !parameters.isAutoExposureLockSupported()) {
			return;
		}
		parameters.setAutoExposureLock(canLock);
		applyParameters(parameters);
	}

	@Override
	public void setAutoWhiteBalanceLock(boolean canLock) {
		Camera.Parameters parameters = getCachedParameters();
		if (parameters == null || !parameters.isAutoWhiteBalanceLockSupported()) {
			return;
		}
		parameters.setAutoWhiteBalanceLock(canLock);
		applyParameters(parameters);
	}

	@Override
	public int getDisplayOrientation() {
		return displayOrientation;
	}

	@Override
	public int getMaxZoom() {
		Camera.Parameters parameters = getCachedParameters();
		// 0 when no parameters can be read or the device has no zoom.
		return parameters == null || !parameters.isZoomSupported() ? 0 : parameters.getMaxZoom();
	}

	@Override
	public boolean isVideoStabilizationSupported() {
		Camera.Parameters parameters = getCachedParameters();
		return parameters != null && parameters.isVideoStabilizationSupported();
	}
}
