/*
 * Binds CameraActivity's view fields and click handlers to views found under a source view, using
 * Butter Knife's helpers. The constructor looks up each required view by id, casts it where the
 * field has a narrower type, and stores it on the activity. For clickable views it also keeps the
 * view in a private field and attaches a listener built with this binding and the activity. unbind
 * reverses this: it nulls every activity field, then detaches each listener through the private
 * view fields. Construction must come first, and unbind may run only once.
 */
package com.cyvovel.ui.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private CameraActivity target;

  /**
   * Each of the eight private View fields holds a view that got a click listener, so unbind can
   * still reach it after the activity's fields are nulled.
   */
  private View switchCameraView;

  private View shutterView;

  private View closeView;

  private View gifModeSwitchView;

  private View flashView;

  private View flashOnView;

  private View flashOffView;

  private View flashAutoView;

  /**
   * Every lookup is required: Butter Knife's findRequiredView throws IllegalStateException naming
   * the quoted field when an id is absent from source, so a layout lacking any of these ids fails
   * here rather than on first use.
   */
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreviewContainer'", FrameLayout.class);
    // For clickable views the untyped view is fetched once and reused for the cast, the private
    // field and the listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'switchCamera'");
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new SwitchCameraClickListener(this, target));
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shutter, "field 'shutter' and method 'takePicture'");
    target.shutter = Utils.castView(view, R.id.shutter, "field 'shutter'", ShutterView.class);
    shutterView = view;
    view.setOnClickListener(new TakePictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimelineView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.controlsContainer = Utils.findRequiredViewAsType(source, R.id.controls_container, "field 'controlsContainer'", FrameLayout.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gif_mode, "field 'gifModeSwitch' and method 'switchMode'");
    // gifModeSwitch, flashOn, flashOff and flashAuto are plain View fields, so unlike the
    // ImageView fields they need no cast.
    target.gifModeSwitch = view;
    gifModeSwitchView = view;
    view.setOnClickListener(new SwitchModeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.flash, "field 'flash' and method 'flash'");
    target.flash = Utils.castView(view, R.id.flash, "field 'flash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new FlashClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.flash_on, "field 'flashOn' and method 'flashOn'");
    target.flashOn = view;
    flashOnView = view;
    view.setOnClickListener(new FlashOnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.flash_off, "field 'flashOff' and method 'flashOff'");
    target.flashOff = view;
    flashOffView = view;
    view.setOnClickListener(new FlashOffClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.flash_auto, "field 'flashAuto' and method 'flashAuto'");
    target.flashAuto = view;
    flashAutoView = view;
    view.setOnClickListener(new FlashAutoClickListener(this, target));
    target.flashWrapper = Utils.findRequiredView(source, R.id.flash_wrapper, "field 'flashWrapper'");
    target.ftueContainer = Utils.findRequiredView(source, R.id.ftueContainer, "field 'ftueContainer'");
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second call fails fast here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewContainer = null;
    target.switchCamera = null;
    target.focusView = null;
    target.shutter = null;
    target.close = null;
    target.timeline = null;
    target.root = null;
    target.controlsContainer = null;
    target.counter = null;
    target.gifModeSwitch = null;
    target.flash = null;
    target.flashOn = null;
    target.flashOff = null;
    target.flashAuto = null;
    target.flashWrapper = null;
    target.ftueContainer = null;
    target.progressView = null;

    // Listeners are removed only after the activity fields are cleared, which is why the views
    // were kept in private fields. Dropping each listener also drops its references to this
    // binding and the activity.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    shutterView.setOnClickListener(null);
    shutterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    gifModeSwitchView.setOnClickListener(null);
    gifModeSwitchView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    flashOnView.setOnClickListener(null);
    flashOnView = null;
    flashOffView.setOnClickListener(null);
    flashOffView = null;
    flashAutoView.setOnClickListener(null);
    flashAutoView = null;
  }
}
