/*
 * Connects ImageEditingActivity's view fields to its layout and attaches debounced listeners to
 * ten clickable views. Each listener calls one activity method. Plain views are looked up with
 * findRequiredView or findRequiredViewAsType. Each clickable view is found once, cast into its
 * activity field where it has one, kept in a private field here, and given its listener. Cancel
 * and save get listeners but have no activity field. Every lookup throws if its id is missing, so
 * the layout must contain all of these ids.
 */
package com.cyvovel.ui.component.filters;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.filters.filters.GPUImageView;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

import butterknife.internal.Utils;

public class ImageEditingActivity_ViewBinding implements Unbinder {
  private ImageEditingActivity target;

  /**
   * These hold the clickable views found in the constructor; unbind clears neither these fields
   * nor their listeners.
   */
  private View doneView;

  private View backView;

  private View optionsTextView;

  private View optionsDeleteView;

  private View optionsFiltersView;

  private View optionsCaptionSendView;

  private View optionsRotateView;

  private View optionsTimerView;

  private View cancelView;

  private View saveView;

  public ImageEditingActivity_ViewBinding(ImageEditingActivity target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // view is reused for each clickable lookup. The failure message names both the field and the
    // click method, and castView then checks the type under the field name alone.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'done' and method 'buttonDone'");
    target.done = Utils.castView(view, R.id.buttonDone, "field 'done'", TextView.class);
    doneView = view;
    // Each listener receives this binding and the activity. Its debounced base class drops repeat
    // taps that arrive before it re-enables.
    view.setOnClickListener(new DoneClickListener(this, target));
    target.actionBarView = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBarView'");
    target.tempImage = Utils.findRequiredViewAsType(source, R.id.temp_image, "field 'tempImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'ivBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.options_text, "field 'optionsText' and method 'optionsText'");
    target.optionsText = Utils.castView(view, R.id.options_text, "field 'optionsText'", ImageView.class);
    optionsTextView = view;
    view.setOnClickListener(new OptionsTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.options_delete, "field 'optionsDelete' and method 'optionsDelete'");
    target.optionsDelete = Utils.castView(view, R.id.options_delete, "field 'optionsDelete'", ImageView.class);
    optionsDeleteView = view;
    view.setOnClickListener(new OptionsDeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.options_filters, "field 'optionsFilters' and method 'optionsFilters'");
    target.optionsFilters = Utils.castView(view, R.id.options_filters, "field 'optionsFilters'", ImageView.class);
    optionsFiltersView = view;
    view.setOnClickListener(new OptionsFiltersClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.options_caption_send_button, "field 'optionsCaptionsSend' and method 'optionsCaptionSend'");
    target.optionsCaptionsSend = Utils.castView(view, R.id.options_caption_send_button, "field 'optionsCaptionsSend'", ImageView.class);
    optionsCaptionSendView = view;
    view.setOnClickListener(new OptionsCaptionSendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.options_rotate, "field 'optionsRotate' and method 'rotate'");
    target.optionsRotate = Utils.castView(view, R.id.options_rotate, "field 'optionsRotate'", ImageView.class);
    optionsRotateView = view;
    view.setOnClickListener(new RotateClickListener(this, target));
    target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image, "field 'gpuImage'", GPUImageView.class);
    target.captionWrapper = Utils.findRequiredView(source, R.id.caption_wrapper, "field 'captionWrapper'");
    view = Utils.findRequiredView(source, R.id.options_timer, "field 'optionsTimer' and method 'switchTimer'");
    target.optionsTimer = Utils.castView(view, R.id.options_timer, "field 'optionsTimer'", ImageView.class);
    optionsTimerView = view;
    view.setOnClickListener(new SwitchTimerClickListener(this, target));
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TMEditText.class);
    target.optionsWrapper = Utils.findRequiredView(source, R.id.options, "field 'optionsWrapper'");
    target.controlsWrapper = Utils.findRequiredView(source, R.id.controls_wrapper, "field 'controlsWrapper'");
    target.filterOptions = Utils.findRequiredView(source, R.id.filter_options, "field 'filterOptions'");
    target.emoji = Utils.findRequiredViewAsType(source, R.id.fabEmoji, "field 'emoji'", FloatingActionButton.class);
    // Cancel and save are bound only for their click methods, so their lookup messages name a
    // method but no field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'filterCancel'");
    cancelView = view;
    view.setOnClickListener(new FilterCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.save, "method 'filterSave'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

    /**
     * Only clears target, so the activity's view fields and the click listeners stay in place; a
     * second call throws.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
