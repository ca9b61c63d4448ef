/*
 * Connects ChatShareOptionsView to its inflated layout. Each required child is looked up by id and
 * stored in the matching target field, and the tappable ones get listener objects built from this
 * binding and the target. The views that receive listeners are also kept here so unbind can detach
 * them. unbind drops the target, then clears the fields, then removes the listeners; a second call
 * fails.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatShareOptionsView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as cleared.
   */
  private ChatShareOptionsView target;

  private View voiceView;

  private View fabWeView;

  private View fabMeView;

  private View fabGifView;

  private View fabPhotoView;

  private View fabGalleryView;

  private View sendView;

  private View cancelView;

  private View fabOtherView;

  private View fileView;

  private View currentLocationView;

  private View doodleView;

  private View locationView;

  public ChatShareOptionsView_ViewBinding(ChatShareOptionsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, and
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'voice'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new ChatVoiceClickListener(this, target));
    target.wrapperFabMe = Utils.findRequiredView(source, R.id.wrapperFabMe, "field 'wrapperFabMe'");
    // fabWe and fabMe get only a long-click listener here; ChatShareOptionsView sets its own click
    // and long-click listeners on them after binding.
    view = Utils.findRequiredView(source, R.id.fabWe, "field 'fabWe' and method 'fabWeLongClick'");
    target.fabWe = view;
    fabWeView = view;
    view.setOnLongClickListener(new ChatWeLongClickListener(this, target));
    target.mePulseView = Utils.findRequiredView(source, R.id.mePulseView, "field 'mePulseView'");
    target.wrapperFabWe = Utils.findRequiredView(source, R.id.wrapperFabWe, "field 'wrapperFabWe'");
    view = Utils.findRequiredView(source, R.id.fabMe, "field 'fabMe' and method 'fabMeLongClick'");
    target.fabMe = view;
    fabMeView = view;
    view.setOnLongClickListener(new ChatMeLongClickListener(this, target));
    target.wePulseView = Utils.findRequiredView(source, R.id.wePulseView, "field 'wePulseView'");
    target.wrapperFabGif = Utils.findRequiredView(source, R.id.wrapperFabGif, "field 'wrapperFabGif'");
    view = Utils.findRequiredView(source, R.id.fabGif, "field 'fabGif' and method 'fabGif'");
    target.fabGif = view;
    fabGifView = view;
    view.setOnClickListener(new ChatGifClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fabPhoto, "field 'fabPhoto' and method 'fabPhoto'");
    target.fabPhoto = view;
    fabPhotoView = view;
    view.setOnClickListener(new ChatPhotoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fabGallery, "field 'fabGallery' and method 'fabGallery'");
    target.fabGallery = view;
    fabGalleryView = view;
    view.setOnClickListener(new ChatGalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", android.widget.ImageView.class);
    sendView = view;
    view.setOnClickListener(new ChatSendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", android.widget.ImageView.class);
    cancelView = view;
    view.setOnClickListener(new ChatCancelClickListener(this, target));
    target.tapToCancel = Utils.findRequiredView(source, R.id.tapToCancel, "field 'tapToCancel'");
    target.fadeView = Utils.findRequiredView(source, R.id.fadeView, "field 'fadeView'");
    // findRequiredViewAsType does the lookup and the cast to TextView in one step.
    target.slideToCancel = Utils.findRequiredViewAsType(source, R.id.slideToCancel, "field 'slideToCancel'", TextView.class);
    target.optionsContainer = Utils.findRequiredView(source, R.id.options_container, "field 'optionsContainer'");
    view = Utils.findRequiredView(source, R.id.fabOther, "field 'fabOther' and method 'fabOther'");
    // Kept as FloatingActionButton so the target can change its background tint and color filter.
    target.fabOther = Utils.castView(view, R.id.fabOther, "field 'fabOther'", FloatingActionButton.class);
    fabOtherView = view;
    view.setOnClickListener(new ChatOtherClickListener(this, target));
    target.optionsOverlay = Utils.findRequiredView(source, R.id.optionsOverlay, "field 'optionsOverlay'");
    view = Utils.findRequiredView(source, R.id.file, "field 'file' and method 'file'");
    target.file = view;
    fileView = view;
    view.setOnClickListener(new ChatFileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.currentLocation, "field 'currentLocation' and method 'currentLocation'");
    target.currentLocation = view;
    currentLocationView = view;
    view.setOnClickListener(new ChatCurrentLocationClickListener(this, target));
    // doodle and location have no field on the target; only the view is kept, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.doodle, "method 'doodle'");
    doodleView = view;
    view.setOnClickListener(new ChatDoodleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.location, "method 'location'");
    locationView = view;
    view.setOnClickListener(new ChatLocationClickListener(this, target));
  }

  @Override
  public void unbind() {
    ChatShareOptionsView target = this.target;
    // target is nulled on the first call, so a second call throws here before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // doodle and location are absent from this list because they were never assigned to the
    // target.
    target.voice = null;
    target.wrapperFabMe = null;
    target.fabWe = null;
    target.mePulseView = null;
    target.wrapperFabWe = null;
    target.fabMe = null;
    target.wePulseView = null;
    target.wrapperFabGif = null;
    target.fabGif = null;
    target.fabPhoto = null;
    target.fabGallery = null;
    target.send = null;
    target.cancel = null;
    target.tapToCancel = null;
    target.fadeView = null;
    target.slideToCancel = null;
    target.optionsContainer = null;
    target.fabOther = null;
    target.optionsOverlay = null;
    target.file = null;
    target.currentLocation = null;

    // Each view loses the same kind of listener the constructor set: long-click for fabWe and
    // fabMe, click for the rest.
    voiceView.setOnClickListener(null);
    voiceView = null;
    fabWeView.setOnLongClickListener(null);
    fabWeView = null;
    fabMeView.setOnLongClickListener(null);
    fabMeView = null;
    fabGifView.setOnClickListener(null);
    fabGifView = null;
    fabPhotoView.setOnClickListener(null);
    fabPhotoView = null;
    fabGalleryView.setOnClickListener(null);
    fabGalleryView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    fabOtherView.setOnClickListener(null);
    fabOtherView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    doodleView.setOnClickListener(null);
    doodleView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
