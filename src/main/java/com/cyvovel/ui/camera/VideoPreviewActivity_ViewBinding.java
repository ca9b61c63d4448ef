/*
 * Binds the preview activity's views by id and attaches a click listener object to each of its
 * four option buttons, passing this binding and the activity. ButterKnife.bind in the activity's
 * onCreate finds this class by its name and calls the constructor with the activity and its root
 * view.
 */
package com.cyvovel.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.video.FullScreenVideoView;

import butterknife.internal.Utils;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity activity;

  private View deleteView;
  private View doneView;
  private View sendView;
  private View timerView;

  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.activity = target;
    // findRequiredView throws with the quoted description when an id is missing from the layout,
    // and castView throws when the view has the wrong type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullScreenVideoView.class);
    doneView = Utils.findRequiredView(source, R.id.options_done, "field 'optionsDone' and method 'optionsSend'");
    target.optionsDone = Utils.castView(doneView, R.id.options_done, "field 'optionsDone'", TextView.class);
    // The listeners get the activity field, just set from target, so they hold the same object as
    // the bound fields.
    doneView.setOnClickListener(new VideoSendClickListener(this, activity));
    sendView = Utils.findRequiredView(source, R.id.options_send, "field 'optionsSend' and method 'optionsSend'");
    target.optionsSend = Utils.castView(sendView, R.id.options_send, "field 'optionsSend'", ImageView.class);
    sendView.setOnClickListener(new VideoSendButtonListener(this, activity));
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    timerView = Utils.findRequiredView(source, R.id.options_timer, "field 'optionsTimer' and method 'switchTimer'");
    target.optionsTimer = Utils.castView(timerView, R.id.options_timer, "field 'optionsTimer'", ImageView.class);
    timerView.setOnClickListener(new VideoTimerClickListener(this, activity));
    // Delete has no field on the activity; its view is kept only here, with its listener.
    deleteView = Utils.findRequiredView(source, R.id.options_delete, "method 'optionsDelete'");
    deleteView.setOnClickListener(new VideoDeleteClickListener(this, activity));
  }

  @Override
  public void unbind() {
  }
}
