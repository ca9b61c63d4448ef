package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.camera.hardware.CameraArea;
import com.cyvovel.camera.hardware.CameraCapabilities;
import com.cyvovel.camera.hardware.CameraControllerException;
import com.cyvovel.camera.hardware.CameraSize;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Runs one camera for a screen: shows its preview in a TextureView added to the given container,
 * takes pictures, records video with MediaRecorder and switches between front and back camera.
 *
 * The hardware camera (getCamera()) is opened on a background thread and is null until then;
 * every listener call is made on the main thread. A screen talks to it through a CameraListener
 * (CameraActivity) or a CameraCallback (the camera popup); both constructors give the same
 * controller.
 */
public class CameraController {

    private static final int FOCUS_AREA_SIZE = 150;
    private static final int FOCUS_AREA_WEIGHT = 1000;

    private final ViewGroup previewContainer;
    private final Events events;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraConfig config;
    private HandlerThread cameraThread;
    private LegacyCameraController camera;
    private LegacyCameraController openingCamera;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private MediaRecorder mediaRecorder;
    private File recordingFile;

    private boolean frontCamera;
    private boolean previewRunning;
    private boolean previewEverStarted;
    private boolean paused;
    private boolean takingPicture;
    private boolean released;

    public CameraController(CameraListener listener, CameraConfig config, ViewGroup previewContainer) {
        this(new ListenerEvents(listener), config, previewContainer);
    }

    public CameraController(CameraCallback callback, CameraConfig config, ViewGroup previewContainer) {
        this(new CallbackEvents(callback), config, previewContainer);
    }

    private CameraController(Events events, CameraConfig config, ViewGroup previewContainer) {
        this.events = events;
        this.config = config;
        this.previewContainer = previewContainer;
        this.frontCamera = config.isFrontCamera();
    }

    /** The open hardware camera, or null while it is opening or closed. */
    public LegacyCameraController getCamera() {
        return camera;
    }

    public CameraConfig getConfig() {
        return config;
    }

    /**
     * Replaces the settings. A different camera side takes effect by reopening the camera; the
     * flash mode is applied at once; other settings apply from the next start or recording.
     */
    public void setConfig(CameraConfig config) {
        this.config = config;
        if (camera == null) {
            frontCamera = config.isFrontCamera();
            return;
        }
        if (config.isFrontCamera() != frontCamera) {
            switchCamera();
        } else {
            setFlashMode(config.getFlashMode());
        }
    }

    /** Adds the preview to the container if needed and opens the camera. Repeated calls do nothing. */
    public void start() {
        released = false;
        attachPreview();
        if (camera == null && openingCamera == null) {
            openCamera();
        }
    }

    /** Starts the preview, opening the camera first when it is closed. */
    public void startPreview() {
        if (camera == null) {
            start();
            return;
        }
        startPreviewIfReady();
    }

    public void stopPreview() {
        if (camera != null && previewRunning) {
            camera.stopPreview();
        }
        previewRunning = false;
    }

    /** Closes the camera but keeps the preview view; start() or startPreview() opens it again. */
    public void pause() {
        if (isRecording()) {
            stopRecording();
        }
        closeCamera();
        events.onCameraClosed();
    }

    /**
     * While paused, startRecording() does nothing; prepareCapture() sets it so a countdown can run
     * before the recording starts.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Gets ready for a recording that starts soon: focuses once where the preview is and holds
     * recording (setPaused(true)) until setPaused(false).
     */
    public void prepareCapture() {
        paused = true;
        if (camera != null && camera.isAutoFocusSupported()) {
            camera.autoFocus(focused -> { });
        }
    }

    /** Gives the camera up for good and removes the preview view. */
    public void release() {
        released = true;
        openingCamera = null;
        if (isRecording()) {
            stopRecording();
        }
        closeCamera();
        if (textureView != null) {
            previewContainer.removeView(textureView);
            textureView = null;
            surfaceTexture = null;
        }
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
        }
        events.onCameraReleased();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean canSwitchCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    /** Closes the open camera and opens the one on the other side. */
    public void switchCamera() {
        if (!canSwitchCamera()) {
            return;
        }
        if (isRecording()) {
            stopRecording();
        }
        closeCamera();
        frontCamera = !frontCamera;
        config = config.toBuilder().setFrontCamera(frontCamera).build();
        if (textureView != null) {
            textureView.setScaleX(frontCamera && config.isMirror() ? -1f : 1f);
        }
        openCamera();
        events.onCameraSwitched(frontCamera);
    }

    /** True when the open camera has a flash that can be switched on. */
    public boolean hasFlash() {
        if (camera == null) {
            return false;
        }
        CameraCapabilities capabilities = camera.getCapabilities();
        if (capabilities.supportedFlashValues == null) {
            return false;
        }
        for (String mode : capabilities.supportedFlashValues) {
            if (!CameraConfig.FLASH_OFF.equals(mode)) {
                return true;
            }
        }
        return false;
    }

    /** One of the CameraConfig.FLASH_ modes; kept for reopening and applied to an open camera. */
    public void setFlashMode(String mode) {
        if (mode == null) {
            mode = CameraConfig.FLASH_OFF;
        }
        if (!mode.equals(config.getFlashMode())) {
            config = config.toBuilder().setFlashMode(mode).build();
        }
        if (camera != null) {
            camera.setFlashMode(mode);
        }
    }

    /**
     * Takes a JPEG with the picture rotated to how the screen is held. The result goes to
     * onPictureTaken; a failure to onCaptureFailed.
     */
    public void takePicture() {
        if (camera == null || !previewRunning || takingPicture) {
            events.onCaptureFailed();
            return;
        }
        takingPicture = true;
        events.onCaptureLockChanged(true);
        camera.setRotation(mediaRotation());
        camera.takePicture(picture -> { }, this::onJpegTaken, this::onPictureFailed);
    }

    private void onJpegTaken(byte[] data) {
        mainHandler.post(() -> {
            takingPicture = false;
            // The camera stops its preview to take a picture.
            previewRunning = false;
            events.onCaptureLockChanged(false);
            if (!events.onPictureTaken(data)) {
                startPreviewIfReady();
            }
        });
    }

    private void onPictureFailed() {
        mainHandler.post(() -> {
            takingPicture = false;
            events.onCaptureLockChanged(false);
            events.onCaptureFailed();
        });
    }

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    /**
     * Records video and sound into the listener's output file, at the configured quality,
     * bitrate and longest duration. Does nothing while paused, recording or without a preview.
     */
    public void startRecording() {
        if (paused || isRecording() || camera == null || !previewRunning) {
            return;
        }
        File output = events.outputFile();
        if (output == null) {
            events.onCaptureFailed();
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            camera.unlock();
            camera.prepareVideoRecorder(recorder);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(videoProfile());
            if (config.getVideoBitrate() > 0) {
                recorder.setVideoEncodingBitRate(config.getVideoBitrate());
            }
            if (config.getMaxDuration() > 0) {
                recorder.setMaxDuration((int) config.getMaxDuration());
            }
            recorder.setOrientationHint(mediaRotation());
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    mainHandler.post(this::stopRecording);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException | CameraControllerException e) {
            recorder.release();
            reconnect();
            events.onCaptureFailed();
            return;
        }
        mediaRecorder = recorder;
        recordingFile = output;
        events.onRecordingStarted();
    }

    /**
     * Ends the recording and reports the file through onVideoSaved / onCaptured. A recording too
     * short to hold a frame is deleted and reported as a failed capture. Called with nothing
     * recording, it only reports the stop (onStopped).
     */
    public void stopRecording() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            events.onStopped();
            return;
        }
        mediaRecorder = null;
        File output = recordingFile;
        recordingFile = null;
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // stop() throws when no frame was recorded; the file is then unusable.
            saved = false;
            if (output != null) {
                //noinspection ResultOfMethodCallIgnored
                output.delete();
            }
        }
        recorder.reset();
        recorder.release();
        reconnect();
        if (saved && output != null) {
            events.onVideoSaved(output.getAbsolutePath());
        } else {
            events.onCaptureFailed();
        }
    }

    private void reconnect() {
        if (camera == null) {
            return;
        }
        try {
            camera.reconnect();
        } catch (CameraControllerException e) {
            events.onCameraDisconnected(!previewEverStarted);
        }
    }

    private CamcorderProfile videoProfile() {
        int cameraId = camera.getCameraId();
        int quality = config.getVideoQuality();
        if (!CamcorderProfile.hasProfile(cameraId, quality)) {
            quality = CamcorderProfile.QUALITY_HIGH;
        }
        return CamcorderProfile.get(cameraId, quality);
    }

    private void attachPreview() {
        if (textureView != null) {
            return;
        }
        textureView = new TextureView(previewContainer.getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                startPreviewIfReady();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                stopPreview();
                surfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureView.setOnTouchListener(this::onPreviewTouched);
        if (frontCamera && config.isMirror()) {
            textureView.setScaleX(-1f);
        }
        previewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean onPreviewTouched(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || camera == null || !previewRunning
                || !camera.isAutoFocusSupported()) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        events.onFocusTapped(x, y);
        camera.cancelAutoFocus();
        camera.setFocusAndMeteringArea(Collections.singletonList(
                new CameraArea(focusRect(x, y, view.getWidth(), view.getHeight()), FOCUS_AREA_WEIGHT)));
        camera.autoFocus(focused -> mainHandler.post(() -> events.onFocusEnded(focused)));
        return true;
    }

    /** The touched point as a camera area, which spans -1000..1000 on both axes. */
    private static Rect focusRect(int x, int y, int width, int height) {
        int cx = width == 0 ? 0 : x * 2000 / width - 1000;
        int cy = height == 0 ? 0 : y * 2000 / height - 1000;
        int half = FOCUS_AREA_SIZE / 2;
        int left = Math.max(-1000, Math.min(1000 - FOCUS_AREA_SIZE, cx - half));
        int top = Math.max(-1000, Math.min(1000 - FOCUS_AREA_SIZE, cy - half));
        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    private void openCamera() {
        Activity activity = events.getActivity();
        int cameraId = findCameraId(frontCamera);
        if (activity == null || cameraId < 0) {
            events.onCameraError();
            return;
        }
        if (cameraThread == null) {
            cameraThread = new HandlerThread("camera");
            cameraThread.start();
        }
        Handler cameraHandler = new Handler(cameraThread.getLooper());
        LegacyCameraController[] opening = new LegacyCameraController[1];
        opening[0] = new LegacyCameraController(activity, cameraId,
                exception -> mainHandler.post(() -> onCameraFailed(opening[0], exception)),
                () -> mainHandler.post(() -> onCameraOpened(opening[0])),
                cameraHandler);
        openingCamera = opening[0];
    }

    private void onCameraOpened(LegacyCameraController opened) {
        if (released || opened == null || opened != openingCamera) {
            if (opened != null) {
                opened.release();
            }
            return;
        }
        openingCamera = null;
        camera = opened;
        events.onCameraOpened();
        configureCamera();
        startPreviewIfReady();
    }

    private void onCameraFailed(LegacyCameraController failed, Exception exception) {
        if (failed != null && failed == openingCamera) {
            openingCamera = null;
        }
        if (failed != null && failed == camera) {
            closeCamera();
        }
        events.onCameraError();
    }

    private void configureCamera() {
        camera.setDisplayOrientation(screenRotation());
        CameraCapabilities capabilities = camera.getCapabilities();
        CameraSize picture = pickSize(capabilities.pictureSizes, config.getPictureSize(), null);
        if (picture != null) {
            camera.setPictureSize(picture.width, picture.height);
        }
        CameraSize preview = pickSize(capabilities.previewSizes, config.getPreviewSize(), picture);
        if (preview != null) {
            camera.setPreviewSize(preview.width, preview.height);
            events.onPreviewSizeChanged(preview.width, preview.height);
        }
        if (config.isAutoFocus() && capabilities.supportedFocusValues != null
                && capabilities.supportedFocusValues.contains("focus_mode_continuous_picture")) {
            camera.setFocusValue("focus_mode_continuous_picture");
        }
        camera.setFlashMode(config.getFlashMode());
    }

    /**
     * The size closest to the wanted one in area among those with the aspect ratio of sameAspect
     * (when given); without a wanted size, the largest.
     */
    private static CameraSize pickSize(List<CameraSize> sizes, Pair<Integer, Integer> wanted, CameraSize sameAspect) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        long wantedArea = wanted == null ? Long.MAX_VALUE : (long) wanted.first * wanted.second;
        CameraSize best = null;
        long bestDistance = Long.MAX_VALUE;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (CameraSize size : sizes) {
                if (pass == 0 && sameAspect != null
                        && (long) size.width * sameAspect.height != (long) size.height * sameAspect.width) {
                    continue;
                }
                long area = (long) size.width * size.height;
                long distance = wanted == null ? Long.MAX_VALUE - area : Math.abs(area - wantedArea);
                if (best == null || distance < bestDistance) {
                    best = size;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    private void startPreviewIfReady() {
        if (camera == null || surfaceTexture == null || previewRunning) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (CameraControllerException e) {
            events.onCameraException(e);
            return;
        }
        boolean first = !previewEverStarted;
        previewRunning = true;
        previewEverStarted = true;
        events.onPreviewStarted(first);
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
    }

    private static int findCameraId(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /** How far the screen is turned from its natural orientation, in degrees. */
    private int screenRotation() {
        Activity activity = events.getActivity();
        if (activity == null) {
            return 0;
        }
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The rotation to store with a picture or video so it shows upright: the sensor orientation
     * against the screen rotation (mirrored for the front camera), plus the configured extra.
     */
    private int mediaRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(camera.getCameraId(), info);
        int screen = screenRotation();
        int rotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + screen) % 360;
        } else {
            rotation = (info.orientation - screen + 360) % 360;
        }
        return (rotation + config.getRotation()) % 360;
    }

    /** The controller's events in one vocabulary, sent on to a CameraListener or CameraCallback. */
    private interface Events {
        Activity getActivity();

        void onCameraOpened();

        void onPreviewStarted(boolean first);

        void onPreviewSizeChanged(int width, int height);

        void onCameraSwitched(boolean isFrontCamera);

        void onCameraClosed();

        void onCameraReleased();

        void onCameraError();

        void onCameraException(Exception exception);

        void onCameraDisconnected(boolean isInitialCameraRelease);

        boolean onPictureTaken(byte[] data);

        void onCaptureLockChanged(boolean isLock);

        void onCaptureFailed();

        File outputFile();

        void onRecordingStarted();

        void onVideoSaved(String path);

        void onStopped();

        void onFocusTapped(int x, int y);

        void onFocusEnded(boolean success);
    }

    private static final class ListenerEvents implements Events {
        private final CameraListener listener;

        ListenerEvents(CameraListener listener) {
            this.listener = listener;
        }

        @Override
        public Activity getActivity() {
            return listener.getActivity();
        }

        @Override
        public void onCameraOpened() {
        }

        /** CameraActivity treats the camera as open once its preview runs. */
        @Override
        public void onPreviewStarted(boolean first) {
            listener.onCameraOpened();
        }

        @Override
        public void onPreviewSizeChanged(int width, int height) {
        }

        @Override
        public void onCameraSwitched(boolean isFrontCamera) {
        }

        @Override
        public void onCameraClosed() {
            listener.onCameraClosed();
        }

        @Override
        public void onCameraReleased() {
            listener.onCameraReleased();
        }

        @Override
        public void onCameraError() {
            listener.onCameraError();
        }

        @Override
        public void onCameraException(Exception exception) {
            listener.onCameraException(exception);
        }

        @Override
        public void onCameraDisconnected(boolean isInitialCameraRelease) {
            listener.onCameraDisconnected(isInitialCameraRelease);
        }

        @Override
        public boolean onPictureTaken(byte[] data) {
            return listener.onPictureTaken(data);
        }

        @Override
        public void onCaptureLockChanged(boolean isLock) {
            listener.onCaptureLockChanged(isLock);
        }

        @Override
        public void onCaptureFailed() {
            listener.onCaptureFailed();
        }

        @Override
        public File outputFile() {
            return listener.getOutputFile();
        }

        @Override
        public void onRecordingStarted() {
            listener.onRecordingStarted();
        }

        @Override
        public void onVideoSaved(String path) {
            listener.onVideoSaved(path);
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFocusTapped(int x, int y) {
            listener.onFocusTapped(x, y);
        }

        @Override
        public void onFocusEnded(boolean success) {
            listener.onFocusEnded(success);
        }
    }

    private static final class CallbackEvents implements Events {
        private final CameraCallback callback;

        CallbackEvents(CameraCallback callback) {
            this.callback = callback;
        }

        @Override
        public Activity getActivity() {
            return callback.getActivity();
        }

        @Override
        public void onCameraOpened() {
            callback.onCameraOpened();
        }

        /**
         * The popup hands the camera to its recorder each time the preview runs: the recorder is
         * new each session and the camera is new after a switch.
         */
        @Override
        public void onPreviewStarted(boolean first) {
            callback.onPreviewStarted();
            callback.onRecordingStarted();
        }

        @Override
        public void onPreviewSizeChanged(int width, int height) {
            callback.onPreviewSizeChanged(width, height);
        }

        @Override
        public void onCameraSwitched(boolean isFrontCamera) {
            callback.onCameraSwitched(isFrontCamera);
        }

        @Override
        public void onCameraClosed() {
            callback.onCameraClosed();
        }

        @Override
        public void onCameraReleased() {
        }

        @Override
        public void onCameraError() {
            callback.onCameraError();
        }

        @Override
        public void onCameraException(Exception exception) {
            callback.onError(exception);
        }

        @Override
        public void onCameraDisconnected(boolean isInitialCameraRelease) {
            callback.onCameraError();
        }

        @Override
        public boolean onPictureTaken(byte[] data) {
            return callback.onPictureTaken(data);
        }

        @Override
        public void onCaptureLockChanged(boolean isLock) {
        }

        @Override
        public void onCaptureFailed() {
            callback.onCaptured("");
        }

        @Override
        public File outputFile() {
            return callback.outputFile();
        }

        @Override
        public void onRecordingStarted() {
            callback.onStartRecording();
        }

        @Override
        public void onVideoSaved(String path) {
            callback.onCaptured(path);
        }

        /** Stopping with nothing recorded lets the popup close quietly. */
        @Override
        public void onStopped() {
            callback.onStopped(true);
        }

        @Override
        public void onFocusTapped(int x, int y) {
        }

        @Override
        public void onFocusEnded(boolean success) {
        }
    }
}
