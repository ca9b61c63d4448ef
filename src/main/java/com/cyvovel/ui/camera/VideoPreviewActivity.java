/*
 * Full-screen preview that loops a recorded video file and lets the user send, finish or delete
 * it. start launches it for a result with the file path and two flags that decide whether the
 * timer and done buttons show. onCreate finishes at once when the path is missing; otherwise it
 * sets up the option buttons and plays the file through a file descriptor. Sending returns
 * RESULT_OK with the path and the toggled timer flag, while deleting removes the file and finishes
 * without a result. The input stream is kept in a field and closed when playback fails or in
 * onDestroy.
 */
package com.cyvovel.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.video.FullScreenVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.CameraTimerHints;
import unnamed.ThemeManager;

public class VideoPreviewActivity extends BaseActivity {

  /**
   * The result reaches the passed activity's onActivityResult with request code 530.
   */
  public static void start(Activity fragment, String mediaPath, boolean disappearingTimerVisible, boolean showDone) {
    Intent intent = new Intent(fragment, VideoPreviewActivity.class);
    intent.putExtra(EXTRA_FILE_URL, mediaPath);
    intent.putExtra(EXTRA_SHOW_TIMER, disappearingTimerVisible);
    intent.putExtra(EXTRA_DONE_BUTTON, showDone);
    fragment.startActivityForResult(intent, REQUEST_CODE);
  }

  private static final int REQUEST_CODE = 530;
  private static final String EXTRA_DONE_BUTTON = "cameraDoneButtonEnabled";
  private static final String EXTRA_FILE_URL = "fileUrl";
  private static final String EXTRA_SHOW_TIMER = "showTimer";
  /**
   * Used only as a result key; timerEnabled is not read from the launch intent, so it starts false
   * each time.
   */
  private static final String EXTRA_TIMER_ENABLED = "disappearingTimerEnabled";

  protected View root;

  protected ImageView optionsTimer;
  protected ImageView optionsSend;
  protected FullScreenVideoView mVideoView;
  protected TextView optionsDone;

  private boolean timerEnabled;
  private String fileUrl;
  private FileInputStream videoStream;

  private void finishWithResult() {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_TIMER_ENABLED, timerEnabled);
    // The path is sent back so the caller knows which file was accepted.
    intent.putExtra(EXTRA_FILE_URL, fileUrl);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void setupOptions() {
    // The shared options bar is shown with its filter and text buttons hidden.
    findViewById(R.id.camera_options).setVisibility(View.VISIBLE);
    findViewById(R.id.options_filters).setVisibility(View.GONE);
    findViewById(R.id.options_text).setVisibility(View.GONE);

    if (getIntent().getBooleanExtra(EXTRA_SHOW_TIMER, false)) {
      optionsTimer.setVisibility(View.VISIBLE);
    } else {
      optionsTimer.setVisibility(View.GONE);
    }

    // Exactly one of done and send is visible; the binding attaches a listener to each of them.
    if (getIntent().getBooleanExtra(EXTRA_DONE_BUTTON, false)) {
      optionsDone.setVisibility(View.VISIBLE);
      optionsSend.setVisibility(View.GONE);
    } else {
      optionsDone.setVisibility(View.GONE);
      optionsSend.setVisibility(View.VISIBLE);
      optionsSend.setColorFilter(Color.WHITE);
    }
  }

  private void playVideo() {
    try {
      // The stream must stay open while the player reads through its descriptor, so it is stored
      // rather than closed here.
      FileInputStream is = new FileInputStream(fileUrl);
      videoStream = is;
      // The player is reset before the new source is set.
      mVideoView.reset();
      mVideoView.setLooping(true);
      mVideoView.setVideoFD(is.getFD());
      mVideoView.start();
    } catch (IOException | NullPointerException e) {
      closeVideoStream();
      showMessageResource(R.string.video_error_cant_play_video, true);
    }
  }

  private void closeVideoStream() {
    // The field is cleared after closing, so a later call, e.g. from onDestroy after a failed
    // play, does nothing; close errors are ignored.
    if (videoStream != null) {
      try {
        videoStream.close();
      } catch (IOException e) {
      }
      videoStream = null;
    }
  }

  @Override
  public ThemeManager.ThemeFeature getStatusBarStyle() {
    return ThemeManager.ThemeFeature.FULL_SCREEN;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_preview);
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

    fileUrl = getIntent().getStringExtra(EXTRA_FILE_URL);

    // Covers both a missing extra and an empty path; returning keeps setup from running on a
    // finishing activity.
    if (TextUtils.isEmpty(fileUrl)) {
      finish();
      return;
    }

    setupOptions();
    playVideo();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Player exceptions are swallowed here and in onResume, so a player that failed to start
    // cannot fail the lifecycle callback.
    try {
      mVideoView.pause();
    } catch (Exception e) {
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      mVideoView.start();
    } catch (Exception e) {
    }
  }

  @Override
  protected void onDestroy() {
    // The stream is closed before the base class runs its own teardown.
    closeVideoStream();
    super.onDestroy();
  }

  protected void optionsDelete() {
    try {
      // File.delete reports failure by returning false, which is ignored; no result is set, so the
      // caller receives RESULT_CANCELED.
      new File(fileUrl).delete();
    } catch (Exception e) {
    }
    finish();
  }

  protected void optionsSend() {
    finishWithResult();
  }

  protected void switchTimer() {
    // The explanation is requested on every toggle, before the flag flips; the icon then shows the
    // new value.
    CameraTimerHints.showCameraTimerExplanation(this);

    timerEnabled = !timerEnabled;
    optionsTimer.setImageResource(timerEnabled ? R.drawable.ic_timer : R.drawable.ic_timer_off);
  }
}
