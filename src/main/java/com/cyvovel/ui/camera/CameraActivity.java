/*
 * Runs a full-screen camera that takes photos, records videos or GIF-style frame bursts, and
 * watches preview frames for QR codes, then returns the captured media to the caller as an
 * activity result. onCreate reads the extras written by Builder, and initControls builds the QR
 * scanner, the recorder and the CameraController that calls back through the listener methods. A
 * photo moves from takePicture to onPictureTaken, then to saveCapturedPhoto on a background
 * thread, then to the image editor, and finally through onActivityResult (528) and finishWithPhoto
 * to returnResult. GIF captures reach the editor through onRecordingFinished, and saved videos
 * return through request 530 and finishWithVideo. outputFile, photoWidth/photoHeight and
 * pictureInProgress are shared across these steps and are cleared on the way out.
 */
package com.cyvovel.ui.camera;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.HostConfig;
import com.cyvovel.camera.hardware.CameraSize;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.model.type.ContentFeature;
import com.cyvovel.pro.R;
import com.cyvovel.qrscanner.QrScanner;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.chat.MediaKind;
import com.cyvovel.ui.component.filters.ImageEditingActivity;
import com.cyvovel.ui.component.qr.QrResultHandler;
import com.cyvovel.util.TeamColorHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnimUtils;
import unnamed.AppPreferences;
import io.reactivex.Completable;
import unnamed.CameraConfig;
import unnamed.CameraController;
import unnamed.CameraListener;
import unnamed.ExifUtils;
import unnamed.PreviewFrameCallback;
import unnamed.LayerTypeAnimatorListener;
import unnamed.Logger;
import unnamed.MediaCacheUtils;
import unnamed.ScreenUtils;
import unnamed.ThemeManager;

/**
 * Implements the camera, QR scanner and recorder callbacks in one place, so every hardware event
 * lands on the activity's shared capture state.
 */
public class CameraActivity extends BaseActivity implements CameraListener,
    QrScanner.Callback,
    CameraRecorder.RecorderListener
{
  // Views
  protected FrameLayout root;
  protected FrameLayout mPreviewContainer;
  protected View progressView;
  protected View ftueContainer;
  protected ImageView close;
  protected TextView counter;
  protected TimelineView timeline;
  protected View flashWrapper;
  protected View flashAuto;
  protected View flashOn;
  protected View flashOff;
  protected FrameLayout controlsContainer;
  protected ShutterView shutter;
  protected ImageView switchCamera;
  protected ImageView flash;
  protected View gifModeSwitch;
  protected ImageView focusView;
  // Params
  private boolean disappearingContent;
  private boolean disappearingTimerOn;
  boolean videoEnabled;
  boolean videoMode;
  private boolean doneButtonEnabled;
  private boolean limitRecording;
  private boolean useExitAnimation;
  private boolean gifModeEnabled;
  /**
   * Reset to 0 each time startVideoRecording begins a new clip.
   */
  int videoIndex;
  /**
   * The camera sensor's rotation in degrees, combined with the screen rotation in updateRotation
   * and passed to the recorder when a GIF capture starts.
   */
  int sensorOrientation;
  /**
   * The rotation applied to the floating controls, so icons stay upright as the device turns; see
   * updateRotation for how it is derived.
   */
  private int displayRotation;
  // Camera props
  boolean recording = false;
  boolean ready;
  private boolean frontCamera;
  private boolean flashAvailable;
  private boolean switchCameraAvailable;
  boolean gifMode;
  private boolean gifCaptured;
  /**
   * Blocks a second photo while one is being saved or edited; cleared on resume, on any activity
   * result, on a save error and after a camera switch.
   */
  private boolean pictureInProgress;
  /**
   * Holds the inverse of the controller's lock flag (see onCaptureLockChanged), and isCameraReady
   * reports it directly; pausePreview forces it to false.
   */
  private AtomicBoolean captureLocked = new AtomicBoolean();
  // Captured data
  private Bitmap capturedBitmap;
  /**
   * Comes from the editor's result and must be set before finishWithPhoto reads its edit session.
   */
  private MediaEntry editedEntry;
  private File outputFile;
  /**
   * Zero means unknown, which makes finishWithPhoto read the size from the saved file instead.
   */
  private int photoWidth;
  private int photoHeight;
  // Managers
  private CountDownTimer recordTimer;
  private OrientationEventListener orientationListener;
  private QrScanner qrScanner;
  private CameraRecorder videoRecorder;
  // Params - extra
  private int videoQuality;
  private int videoBitrate;
  private ArrayList<String> scannedCodes = new ArrayList<>();
  private QrResultHandler qrDialog;
  private CameraController cameraController;
  // Flash
  private String flashMode = "flash_on";
  /**
   * Saved when the torch turns on, so setTorch(false) can restore the mode the user had chosen.
   */
  private String previousFlashMode = "flash_on";
  // Focus
  private ObjectAnimator focusAnimator;
  /**
   * The focus ring's size in pixels, used to centre the ring on the tapped point.
   */
  private float focusSize;
  // Colors
  private int defaultColor;
  private int recordColor;
  /**
   * Fades the shutter from white to red; its update and end listeners drive the shutter colour and
   * the end of a capture.
   */
  ValueAnimator colorAnimator;
  // Listeners
  private final View.OnTouchListener shutterTouchListener = new RecordTouchListener(this);
  private final View.OnLongClickListener shutterLongClickListener = new RecordLongClickListener(this);
  private final View.OnClickListener shutterClickListener = new ShutterClickListener(this);
  private final ValueAnimator.AnimatorUpdateListener colorUpdateListener = new ShutterColorListener(this);
  private final AnimatorListenerAdapter colorAnimationListener = new CaptureEndListener(this);
  private final AnimatorListenerAdapter recordingTimeoutListener = new TimelineVisibilityListener(this);

  /**
   * Shows at most one hint. The video hint wins when video is enabled and has not been described
   * yet. showFtue marks the flags, so each hint appears only once across launches.
   */
  private void showPlaceholder() {
    if (videoEnabled && !AppPreferences.isCameraDescribed()) {
      showFtue(R.string.coolcamera_camera_placeholder_text);
    }
    else if (!AppPreferences.isCameraPhotoDescribed()) {
      showFtue(R.string.coolcamera_camera_placeholder_photo_text);
    }
  }

  /**
   * Recycles the bitmap only if it is still live, so calling this twice does no harm; zero
   * dimensions mark the size as unknown again.
   */
  private void resetCaptureState() {
    outputFile = null;

    if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
      capturedBitmap.recycle();
      capturedBitmap = null;
    }

    photoHeight = 0;
    photoWidth = 0;
  }

  /**
   * Runs both when focusing ends and from the 4-second delay posted in showFocusAt, so it must
   * tolerate a ring that is already hidden.
   */
  private void hideFocusView() {
    if (focusAnimator != null) {
      focusAnimator.cancel();
    }

    if (focusView.getVisibility() == View.VISIBLE) {
      focusView.setVisibility(View.GONE);
    }
  }

  private void enableOrientationListener() {
    orientationListener = new CameraOrientationListener(this, this);
    orientationListener.enable();
  }

  /**
   * Must run after ButterKnife.bind, because it touches the bound views and createCameraConfig
   * sets the flash icon. The controller is built last, with a config read from preferences.
   */
  private void initControls() {
    qrDialog = new QrResultHandler(this);
    qrScanner = new QrScanner(this);
    videoRecorder = new CameraRecorder(this);

    defaultColor = ContextCompat.getColor(this, R.color.white);
    recordColor = ContextCompat.getColor(this, R.color.app_red);
    focusSize = getResources().getDimensionPixelSize(R.dimen.focus_view);

    colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, recordColor);
    colorAnimator.setDuration(ScreenUtils.INSTANCE.getAnimDuration());
    colorAnimator.addUpdateListener(colorUpdateListener);
    colorAnimator.addListener(colorAnimationListener);
    shutter.setOnTouchListener(shutterTouchListener);
    shutter.setOnLongClickListener(shutterLongClickListener);
    shutter.setOnClickListener(shutterClickListener);

    // In video mode the shutter starts red and stays red; stopVideoRecording leaves it red in this
    // mode.
    if(videoMode) {
      shutter.setColor(recordColor);
    }

    gifModeSwitch.setVisibility(gifModeEnabled ? View.VISIBLE : View.GONE);

    cameraController = new CameraController(this, createCameraConfig(), mPreviewContainer);
  }

  /**
   * Used while a QR prompt is open, so neither the preview nor the scanner keeps running behind
   * the dialog.
   */
  private void pausePreview() {
    captureLocked.set(false);
    cameraController.stopPreview();
    qrScanner.stop();
  }

  /**
   * Does nothing without a saved file. Cached dimensions are used when known; otherwise only the
   * image bounds are decoded, without allocating pixels.
   */
  private void finishWithPhoto() {
    if (outputFile == null) {
      return;
    }

    int width = photoWidth;
    int height = photoHeight;

    if (width == 0 || height == 0) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);

      width = options.outWidth;
      height = options.outHeight;

      try {
        int orientation = ExifUtils.getOrientation(outputFile.getAbsolutePath());
        // A quarter-turn EXIF tag swaps the reported size; for example, a 1600x1200 file tagged
        // ROTATE_90 is returned as 1200x1600. If reading the EXIF data fails, the unswapped size
        // is kept.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
          width = options.outHeight;
          height = options.outWidth;
        }
      }
      catch (IOException ignored) {

      }
    }

    CameraItem item = new CameraItem();
    item.file = outputFile;
    item.disappearing = disappearingContent;
    item.width = width;
    item.height = height;
    item.editSession = editedEntry.getEditSession();

    // Disappearing content takes precedence: such a photo is tagged MEWE_DC even when it came from
    // a GIF capture.
    if (disappearingContent) {
      item.feature = ContentFeature.MEWE_DC;
    }
    else {
      item.feature = gifCaptured ? ContentFeature.MEWE_GIF : ContentFeature.MEWE_PHOTO;
    }

    returnResult(item);
  }

  /**
   * Always reports 500x500, whatever the recorded file's real size, and uses the file created in
   * startVideoRecording.
   */
  private void finishWithVideo() {
    CameraItem item = new CameraItem();
    item.file = outputFile;
    item.feature = disappearingContent ? ContentFeature.MEWE_DC : ContentFeature.MEWE_VIDEO;
    item.video = true;
    item.disappearing = disappearingContent;
    item.width = 500;
    item.height = 500;

    returnResult(item);
  }

  private void startRecordTimer() {
    // The countdown runs for 60 * 60 * 1000 = 3,600,000 ms (one hour) and ticks every 1000 ms;
    // stopVideoRecording cancels it.
    recordTimer = new RecordCountdownTimer(this, 60 * 60 * 1000, 1000);
    recordTimer.start();

    counter.setVisibility(View.VISIBLE);
  }

  /**
   * Requires outputFile to be set, either by saveCapturedPhoto or by onRecordingFinished.
   */
  private void openImageEditing() {
    ImageEditingActivity.Builder b = new ImageEditingActivity.Builder(this, new ImageEntry(outputFile.getAbsolutePath()));
    // The editor always answers through onActivityResult (request 528); a caller without a done
    // button gets the send mode.
    b.withFromCamera();
    b.withSendMode(!doneButtonEnabled);
    b.withShowTimer(disappearingTimerOn);
    b.start();
  }

  /**
   * Stops the QR scanner so it requests no frames during recording, and creates a fresh video
   * file. Only the side controls are hidden (allControls false), so the shutter stays usable to
   * stop.
   */
  final void startVideoRecording() {
    qrScanner.stop();

    recording = true;
    videoIndex = 0;
    outputFile = CameraImageUtils.createOutputFileForType(this, MediaKind.VIDEO);

    setControlsVisible(false, false);

    cameraController.startRecording();
  }

  /**
   * The GIF-mode path. A second call only asks the recorder to stop, and the result arrives later
   * through onRecordingFinished, which restores the controls and the shutter state.
   */
  private void toggleRecording() {
    if (videoRecorder.isRecording()) {
      videoRecorder.requestStop();
    }
    else {
      setControlsVisible(false, false);
      shutter.setRecording(true);

      qrScanner.stop();

      videoRecorder.startRecording(sensorOrientation, ScreenUtils.INSTANCE.isLandscape());
    }
  }

  /**
   * Cancels the timer and the timeline before stopping the controller's recording and then its
   * preview. Outside video mode the shutter returns to white.
   */
  final void stopVideoRecording() {
    recording = false;
    if (recordTimer != null) {
      recordTimer.cancel();
    }
    counter.setVisibility(View.GONE);

    cameraController.stopRecording();
    cameraController.stopPreview();
    timeline.cancelAnimation();
    timeline.setVisibility(View.GONE);

    if (!videoMode) {
      shutter.setColor(defaultColor);
    }
  }

  /**
   * Every camera failure callback routes here: the generic error shows, and the screen closes
   * when it is dismissed.
   */
  private void showCameraError() {
    showGenericErrorMessage(true);
  }

  /**
   * The hint is dismissed with a tap that fades it out. The photo hint flag is always set, and the
   * video flag only when video is enabled, which keeps showPlaceholder from repeating either hint.
   */
  private void showFtue(int resId) {
    ((TextView) ftueContainer.findViewById(R.id.ftue_text)).setText(resId);
    ftueContainer.setVisibility(View.VISIBLE);
    ftueContainer.setOnClickListener(view -> AnimUtils.fadeOut(ftueContainer));

    if (videoEnabled) {
      AppPreferences.setCameraDescribed();
    }

    AppPreferences.setCameraPhotoDescribed();
  }

  /**
   * Turning the torch on remembers the current mode; turning it off restores it. For example,
   * flash_auto, then torch, then off gives flash_auto again. Either way the result is persisted
   * through applyFlashMode.
   */
  private void setTorch(boolean enabled) {
    if (enabled) {
      previousFlashMode = flashMode;
      flashMode = "flash_torch";
      flash.setImageResource(R.drawable.ic_camera_flash);
    }
    else {
      switch (previousFlashMode) {
        case "flash_auto":
          flash.setImageResource(R.drawable.ic_camera_flash_auto);
          flashMode = "flash_auto";
          break;
        case "flash_off":
          flash.setImageResource(R.drawable.ic_camera_flash_off);
          flashMode = "flash_off";
          break;
        case "flash_on":
          flash.setImageResource(R.drawable.ic_camera_flash);
          flashMode = "flash_on";
          break;
      }
    }

    applyFlashMode();
  }

  /**
   * Persisting the mode lets createCameraConfig restore it on the next launch. Hiding the three
   * options closes the picker that flash() opened.
   */
  private void applyFlashMode() {
    AppPreferences.setCameraFlashMode(flashMode);
    cameraController.setFlashMode(flashMode);

    flashAuto.setVisibility(View.GONE);
    flashOn.setVisibility(View.GONE);
    flashOff.setVisibility(View.GONE);
  }

  /**
   * The front/back choice and the flash mode come from preferences, and the flash icon is set to
   * match before the config is built.
   */
  private CameraConfig createCameraConfig() {
    frontCamera = AppPreferences.isCameraUsingFrontCamera();
    flashMode = AppPreferences.getCameraFlashMode();

    switch (flashMode) {
      case "flash_auto":
        flash.setImageResource(R.drawable.ic_camera_flash_auto);
        break;
      case "flash_off":
        flash.setImageResource(R.drawable.ic_camera_flash_off);
        break;
      case "flash_on":
        flash.setImageResource(R.drawable.ic_camera_flash);
    }

    CameraConfig.Builder cb = new CameraConfig.Builder();
    cb.setPictureSize(new Pair<>(1600, 1600));
    cb.setFlashMode(flashMode);
    cb.setVideoQuality(videoQuality);
    cb.setFrontCamera(frontCamera);

    // A bitrate is set only when positive, so both the -1 default in onCreate and the Builder's 0
    // leave the controller's own bitrate in place.
    if(videoBitrate > 0) {
      cb.setVideoBitrate(videoBitrate);
    }

    return cb.build();
  }

  final void updateRotation() {
    int screenRotation;
    switch (getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        screenRotation = 90;
        break;
      case Surface.ROTATION_180:
        screenRotation = 180;
        break;
      case Surface.ROTATION_270:
        screenRotation = 270;
        break;
      default:
        screenRotation = 0;
        break;
    }
    // For example, sensor 90 and screen ROTATION_90 give (360 - 180 % 360) % 360 = 180, while
    // sensor 270 and screen 90 give (360 - 0) % 360 = 0. The outer modulo keeps the result in the
    // 0–359 range.
    displayRotation = (360 - (sensorOrientation + screenRotation) % 360) % 360;

    // Only visible controls are animated; hidden ones get displayRotation applied directly when
    // setControlsVisible shows them.
    if (switchCamera.getVisibility() == View.VISIBLE) {
      switchCamera.animate().rotation(displayRotation).withLayer().start();
    }
    if (gifModeSwitch.getVisibility() == View.VISIBLE) {
      gifModeSwitch.animate().rotation(displayRotation).withLayer().start();
    }
    if (flashWrapper.getVisibility() == View.VISIBLE) {
      List<Animator> animations = new ArrayList<>();
      animations.add(ObjectAnimator.ofFloat(flash, "rotation", displayRotation));
      animations.add(ObjectAnimator.ofFloat(flashOff, "rotation", displayRotation));
      animations.add(ObjectAnimator.ofFloat(flashOn, "rotation", displayRotation));
      animations.add(ObjectAnimator.ofFloat(flashAuto, "rotation", displayRotation));

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(animations);
      // Restores the layer type on all four flash views once the combined rotation finishes.
      animatorSet.addListener(new LayerTypeAnimatorListener(flash, flashOff, flashOn, flashAuto));
      animatorSet.start();
    }
  }

  @Override
  public boolean isCameraReady() {
    // Returns the stored inverse of the controller's lock flag, not the flag itself.
    return captureLocked.get();
  }

  /**
   * Stops any GIF recording before closing, so the recorder is not left running on a finished
   * activity.
   */
  protected void close() {
    videoRecorder.stop();
    finish();
  }

  /**
   * Every exit path, including returnResult, releases the shared shutter-sound player here.
   */
  @Override
  public void finish() {
    super.finish();

    ShutterSoundPlayer.releasePlayer();
  }

  /**
   * Toggles the three flash options together, using flashOff's visibility as the state of the
   * whole picker.
   */
  protected void flash() {
    if (flashOff.getVisibility() == View.VISIBLE) {
      flashOff.setVisibility(View.GONE);
      flashAuto.setVisibility(View.GONE);
      flashOn.setVisibility(View.GONE);
    }
    else {
      flashOff.setVisibility(View.VISIBLE);
      flashAuto.setVisibility(View.VISIBLE);
      flashOn.setVisibility(View.VISIBLE);
    }
  }

  protected void flashAuto() {
    flash.setImageResource(R.drawable.ic_camera_flash_auto);
    flashMode = "flash_auto";
    applyFlashMode();
  }

  protected void flashOff() {
    flash.setImageResource(R.drawable.ic_camera_flash_off);
    flashMode = "flash_off";
    applyFlashMode();
  }

  /**
   * In GIF mode, choosing "on" switches straight to the torch, with flash_on saved as the mode to
   * restore.
   */
  protected void flashOn() {
    flash.setImageResource(R.drawable.ic_camera_flash);
    flashMode = "flash_on";
    applyFlashMode();

    if (gifMode) {
      setTorch(true);
    }
  }

  @Override
  public ThemeManager.ThemeFeature getStatusBarStyle() {
    return ThemeManager.ThemeFeature.FULL_SCREEN;
  }

  /**
   * Ignores the callback when no camera is available. The system shutter sound is turned off
   * because takePicture plays its own. The QR scanner needs the preview size before starting, and
   * the recorder needs the camera handle for GIF captures.
   */
  @Override
  public void onCameraOpened() {
    if (cameraController.getCamera() == null) {
      return;
    }

    flashAvailable = cameraController.hasFlash();
    switchCameraAvailable = cameraController.canSwitchCamera();

    cameraController.getCamera().enableShutterSound(false);
    setControlsVisible(true, true);

    CameraSize previewSize = cameraController.getCamera().getPreviewSize();
    qrScanner.setPreviewWidth(previewSize.width);
    qrScanner.setPreviewHeight(previewSize.height);
    qrScanner.start();

    videoRecorder.setCamera(cameraController.getCamera());
  }

  @Override
  public void onCameraError() {
    showCameraError();
  }

  /**
   * pictureInProgress is cleared on any result, including a cancel. A cancelled editor or preview
   * leaves the camera open for another try.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    pictureInProgress = false;

    // 528 is the image editor's answer, and its disappearing flag overrides the one in effect at
    // capture time.
    if (requestCode == 528 && resultCode == RESULT_OK) {
      disappearingContent = data.getBooleanExtra("disappearingTimerEnabled", false);
      editedEntry = data.getParcelableExtra("imageEditingImageEntry");
      finishWithPhoto();
    }
    // 530 carries a video result back from the preview screen.
    if (requestCode == 530 && resultCode == RESULT_OK) {
      disappearingContent = data.getBooleanExtra("disappearingTimerEnabled", false);
      finishWithVideo();
    }
  }

  /**
   * The extras are written by Builder.start, which always includes every key, so the defaults
   * below apply only when this activity is launched some other way.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);

    ButterKnife.bind(this);

    Intent intent = getIntent();

    disappearingTimerOn = intent.getBooleanExtra("disappearingTimerEnabled", true);
    videoEnabled = intent.getBooleanExtra("cameraVideoEnabled", true);
    videoMode = intent.getBooleanExtra("cameraVideoMode", false);
    doneButtonEnabled = intent.getBooleanExtra("cameraDoneButtonEnabled", false);
    limitRecording = intent.getBooleanExtra("cameraLimitRecording", true);
    useExitAnimation = intent.getBooleanExtra("cameraUseExitAnimation", true);
    gifModeEnabled = intent.getBooleanExtra("cameraGifModeEnabled", false);
    videoQuality = intent.getIntExtra("cameraVideoQuality", CamcorderProfile.QUALITY_HIGH);
    videoBitrate = intent.getIntExtra("cameraVideoBitrate", -1);

    root.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
    progressView.setBackground(null);

    // The orientation listener, then the controls, then the placeholder; initControls needs the
    // bound views, and the flags read above must be set before it runs.
    enableOrientationListener();
    initControls();
    showPlaceholder();

    getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.black_translucent)));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (orientationListener != null) {
      orientationListener.disable();
    }
    if (cameraController != null) {
      cameraController.release();
    }
  }

  /**
   * Stops any recording and the preview before the activity leaves the foreground; onResume
   * restarts the preview.
   */
  @Override
  public void onPause() {
    super.onPause();

    if (recording) {
      stopVideoRecording();
    }

    if (cameraController != null) {
      cameraController.stopPreview();
    }
  }

  @Override
  public boolean onPictureTaken(byte[] data) {
    saveCapturedPhoto(data);

    return true;
  }

  /**
   * Clears the capture guard so a photo can be taken again after returning from another screen.
   */
  @Override
  public void onResume() {
    super.onResume();

    pictureInProgress = false;

    if (cameraController != null) {
      cameraController.startPreview();
    }
  }

  @Override
  public File getOutputFile() {
    return outputFile;
  }

  /**
   * The flash picker is hidden during the switch; setControlsVisible shows it again only when
   * flash is available. The new facing is saved for the next launch.
   */
  protected void switchCamera() {
    qrScanner.stop();
    flashWrapper.setVisibility(View.GONE);
    switchCamera.setEnabled(false);
    cameraController.switchCamera();
    switchCamera.setEnabled(true);
    pictureInProgress = false;

    frontCamera = !frontCamera;
    AppPreferences.setCameraUseFrontCamera(frontCamera);
  }

  /**
   * Shutter state 1 marks GIF mode and 0 marks photo mode. The torch follows the mode only when
   * the flash is set to on, and is restored when leaving GIF mode.
   */
  protected void switchMode() {
    gifMode = !gifMode;

    if (gifMode) {
      gifModeSwitch.setBackgroundResource(R.drawable.bg_camera_gif_switch);
      gifModeSwitch.getBackground().setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC);
      shutter.setState(1);

      if (flashMode.equals("flash_on")) {
        setTorch(true);
      }
    }
    else {
      gifModeSwitch.setBackground(null);
      shutter.setState(0);

      if (flashMode.equals("flash_torch")) {
        setTorch(false);
      }
    }
  }

  /**
   * With limitRecording, the timeline runs for 9600 ms and its end listener handles the timeout.
   * The one-hour counter starts in every case.
   */
  @Override
  public void onRecordingStarted() {
    if (limitRecording) {
      timeline.startAnimation(9600L, recordingTimeoutListener);
    }
    startRecordTimer();
  }

  /**
   * GIF mode skips the pictureInProgress guard because toggleRecording manages its own start/stop
   * state. The scanner stops so no preview frame is requested during capture.
   */
  protected void takePicture() {
    if(gifMode) {
      toggleRecording();
      return;
    }

    if (pictureInProgress) {
      return;
    }

    pictureInProgress = true;

    if (cameraController.getCamera() != null && cameraController.getCamera().needsShutterSound()) {
      ShutterSoundPlayer.playShutterSound();
    }

    qrScanner.stop();
    cameraController.takePicture();
  }

  /**
   * Only controls whose visibility actually changes are touched, so repeated calls do not restart
   * the fades. Rotation is applied before fading in, so icons appear already upright. The flash
   * and switch buttons depend on the capabilities found in onCameraOpened, and the shutter only
   * changes when allControls is true.
   */
  private void setControlsVisible(boolean visible, boolean allControls) {
    float start = visible ? 0f : 1f;
    float end = visible ? 1f : 0f;
    int visibility = visible ? View.VISIBLE : View.GONE;

    if (flashAvailable && flashWrapper.getVisibility() != visibility) {
      flashWrapper.setVisibility(visibility);

      flashOn.setRotation(displayRotation);
      flashOff.setRotation(displayRotation);
      flashAuto.setRotation(displayRotation);
      flash.setRotation(displayRotation);

      flashWrapper.setAlpha(start);
      flashWrapper.animate().alpha(end).withLayer().start();
    }
    if (switchCameraAvailable && switchCamera.getVisibility() != visibility) {
      switchCamera.setVisibility(visibility);
      switchCamera.setRotation(displayRotation);

      ObjectAnimator anim = ObjectAnimator.ofFloat(switchCamera, View.ALPHA, start, end);
      anim.addListener(new LayerTypeAnimatorListener(switchCamera));
      anim.start();
    }
    if (allControls && shutter.getVisibility() != visibility) {
      shutter.setVisibility(visibility);
      shutter.setAlpha(start);
      shutter.animate().alpha(end).withLayer().start();
    }
    if (gifModeEnabled && gifModeSwitch.getVisibility() != visibility) {
      gifModeSwitch.setVisibility(visibility);
      gifModeSwitch.setRotation(displayRotation);
      gifModeSwitch.setAlpha(start);
      gifModeSwitch.animate().alpha(end).withLayer().start();
    }
  }

  /**
   * The value is stored inverted, so a locked capture reports the camera as not ready.
   */
  @Override
  public void onCaptureLockChanged(boolean isLock) {
    captureLocked.set(!isLock);
  }

  @Override
  public void onCameraDisconnected(boolean isInitialCameraRelease) {
    showCameraError();
  }

  /**
   * Each captured GIF frame plays the shutter sound and adds one progress dot to the shutter.
   */
  @Override
  public void onFrameCaptured(boolean stop) {
    ShutterSoundPlayer.playShutterSound();
    shutter.addActiveDot();
  }

  @Override
  public void onCameraReleased() {
    showCameraError();
  }

  @Override
  public void onCameraClosed() {
    showCameraError();
  }

  /**
   * The ring is centred on the tap; for example, with focusSize 60, a tap at x = 300 places the
   * ring's left edge at 270. It spins until focusing ends or until the 4000 ms delay hides it.
   */
  private void showFocusAt(float x, float y) {
    focusView.setVisibility(View.VISIBLE);
    focusView.setX(x - focusSize / 2);
    focusView.setY(y - focusSize / 2);

    if (focusAnimator != null) {
      focusAnimator.cancel();
    }
    focusAnimator = ObjectAnimator.ofFloat(focusView, "rotation", 0f, 360f);
    focusAnimator.setRepeatMode(ValueAnimator.RESTART);
    focusAnimator.setRepeatCount(ValueAnimator.INFINITE);
    focusAnimator.setDuration(ScreenUtils.INSTANCE.getAnimDuration());
    focusAnimator.start();

    focusView.postDelayed(this::hideFocusView, 4000);
  }

  @Override
  public void onTextDecoded(String text) {
    // Prompts only for non-empty text that contains the configured host and that the user has not
    // already declined.
    if (!scannedCodes.contains(text) && !TextUtils.isEmpty(text) && text.contains(HostConfig.getHost())) {
      pausePreview();

      AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

      dialog.setMessage(getString(R.string.qr_text_code_founded));

      // Accepting hands the text to the QR handler and leaves the preview paused.
      dialog.setPositiveButton(android.R.string.yes, (dialog1, which) -> {
        qrDialog.handleScanResult(text);
        dialog1.dismiss();
      });

      // Declining remembers the text so the same code never prompts again, then restarts the
      // preview.
      dialog.setNegativeButton(android.R.string.no, (dialog12, which) -> {
        scannedCodes.add(text);
        dialog12.dismiss();

        if (cameraController != null) {
          cameraController.startPreview();
        }
      });

      dialog.show();
    }
  }

  @Override
  public void onCaptureFailed() {
    showCameraError();
  }

  /**
   * Runs off the main thread: the raw JPEG bytes are written to a new file, and front-camera shots
   * are then redrawn. Success returns to the main thread and opens the editor as a plain photo. On
   * failure the error is logged and the capture guard is cleared so the user can try again.
   */
  private void saveCapturedPhoto(byte[] data) {
    disposables.add(Completable.fromAction(() -> {
      outputFile = CameraImageUtils.createOutputFile(this, false);
      photoHeight = 0;
      photoWidth = 0;

      FileOutputStream writeStream = new FileOutputStream(outputFile);
      try {
        writeStream.write(data);
      }
      finally {
        writeStream.close();
      }

      // The front camera delivers a mirrored image, so flip it according to the EXIF orientation
      if (cameraController.isFrontCamera()) {
        // The EXIF data is read before the file is overwritten, so it can be written back
        // afterwards.
        ExifInterface exif = ExifUtils.readExif(outputFile);

        capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();

        // Quarter and half turns flip vertically, and quarter turns also rotate, so the pixels end
        // up upright. Untagged images flip horizontally only.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            matrix.preScale(1, -1);
            matrix.postRotate(90);
            break;
          case ExifInterface.ORIENTATION_ROTATE_180:
            matrix.preScale(1, -1);
            break;
          case ExifInterface.ORIENTATION_ROTATE_270:
            matrix.preScale(1, -1);
            matrix.postRotate(270);
            break;
          default:
            matrix.preScale(-1, 1);
            break;
        }

        // The pixels are now upright, so the tag is reset to NORMAL to stop viewers from rotating
        // them again.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);
        MediaCacheUtils.saveBitmap(outputFile, capturedBitmap, false);
        ExifUtils.writeExif(outputFile, exif);

        // The size is cached from the redrawn bitmap, so finishWithPhoto does not have to decode
        // the file again.
        photoHeight = capturedBitmap.getHeight();
        photoWidth = capturedBitmap.getWidth();
      }
    }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          gifCaptured = false;
          openImageEditing();
        }, throwable -> {
          pictureInProgress = false;
          Logger.error(throwable);
        }));
  }

  /**
   * The bitmap is recycled and the capture state cleared before finishing; the exit transition
   * override follows finish so it applies to this close.
   */
  private void returnResult(CapturedMedia capturedMedia) {
    Intent intent = new Intent();
    intent.putExtra("cameraItem", capturedMedia);

    setResult(RESULT_OK, intent);

    resetCaptureState();
    finish();

    if (useExitAnimation) {
      overridePendingTransition(0, R.anim.zoom_out);
    }
  }

  @Override
  public void requestPreviewCallback(Camera.PreviewCallback callback) {
    // Hands out a single preview frame per request, and none while the GIF recorder is running.
    if (cameraController.getCamera() != null && !videoRecorder.isRecording()) {
      PreviewFrameCallback it =  bytes -> callback.onPreviewFrame(bytes, null);
      cameraController.getCamera().setOneShotFrameCallback(it);
    }
  }

  /**
   * Marks the result as a GIF and resets the dimensions, so finishWithPhoto reads the real size
   * from the recorded file after editing.
   */
  @Override
  public void onRecordingFinished(File file) {
    gifCaptured = true;
    setControlsVisible(true, false);
    shutter.setRecording(false);
    outputFile = file;
    photoHeight = 0;
    photoWidth = 0;

    openImageEditing();
  }

  @Override
  public void onFocusTapped(int x, int y) {
    showFocusAt(x, y);
  }

  @Override
  public void onFocusEnded(boolean success) {
    hideFocusView();
  }

  /**
   * The preview screen is expected to answer with request 530, which finishWithVideo handles.
   */
  @Override
  public void onVideoSaved(String videoPath) {
    VideoPreviewActivity.start(this, videoPath, disappearingTimerOn, doneButtonEnabled);
  }

  @Override
  public void onCameraException(Exception exc) {
    showCameraError();
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * Every extra is always written, so unset options arrive as false or 0 rather than the defaults
   * in onCreate. The default request code is 526.
   */
  public static class Builder {
    private boolean disappearingTimerEnabled;
    private boolean videoEnabled;
    private boolean doneButtonEnabled;
    private boolean limitRecording;
    private boolean videoMode;
    private boolean useExitAnimation;
    private boolean gifModeEnabled;
    private int videoQuality;
    private int videoBitrate;
    private int requestCode = 526;
    private Activity activity;
    private Fragment fragment;

    public Builder(Activity activity) {
      this.activity = activity;
    }

    /**
     * With a fragment, the result goes to the fragment's onActivityResult instead of the
     * activity's.
     */
    public Builder(Activity activity, Fragment fragment) {
      this.activity = activity;
      this.fragment = fragment;
    }

    public Builder setCameraLimitRecording(boolean enabled) {
      limitRecording = enabled;

      return this;
    }

    public Builder setCameraDoneButtonEnabled(boolean enabled) {
      doneButtonEnabled = enabled;

      return this;
    }

    public Builder setCameraGifModeEnabled(boolean enabled) {
      gifModeEnabled = enabled;

      return this;
    }

    public Builder setDisappearingTimerEnabled(boolean enabled) {
      disappearingTimerEnabled = enabled;

      return this;
    }

    public Builder setCameraVideoEnabled(boolean enabled) {
      videoEnabled = enabled;

      return this;
    }

    public Builder setCameraVideoMode(boolean enabled) {
      videoMode = enabled;

      return this;
    }

    public Builder setCameraUseExitAnimation(boolean enabled) {
      useExitAnimation = enabled;

      return this;
    }

    public Builder setRequestCode(int code) {
      requestCode = code;

      return this;
    }

    public Builder setCameraVideoQuality(int quality) {
      videoQuality = quality;

      return this;
    }

    public Builder setCameraVideoBitrate(int bitrate) {
      videoBitrate = bitrate;

      return this;
    }

    /**
     * All flags go into the intent, then the camera starts for a result from the fragment if one
     * was given, or from the activity otherwise.
     */
    public void start() {
      Intent intent = new Intent(activity, CameraActivity.class);
      intent.putExtra("disappearingTimerEnabled", disappearingTimerEnabled);
      intent.putExtra("cameraVideoEnabled", videoEnabled);
      intent.putExtra("cameraVideoQuality", videoQuality);
      intent.putExtra("cameraVideoBitrate", videoBitrate);
      intent.putExtra("cameraDoneButtonEnabled", doneButtonEnabled);
      intent.putExtra("cameraLimitRecording", limitRecording);
      intent.putExtra("cameraVideoMode", videoMode);
      intent.putExtra("cameraUseExitAnimation", useExitAnimation);
      intent.putExtra("cameraGifModeEnabled", gifModeEnabled);

      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      }
      else {
        activity.startActivityForResult(intent, requestCode);
      }
    }
  }
}
