/*
 * Connects an OverlayFragment to its inflated layout. The constructor finds the controller, meme
 * view, strip and emoji button by id, assigns them to the fragment's fields, and fails if any is
 * missing or has the wrong type; unbind detaches the click handler and drops the references.
 */
package com.cyvovel.ui.component.overlay;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class OverlayFragment_ViewBinding implements Unbinder {
  private OverlayFragment target;

  private View emojiButtonView;

  public OverlayFragment_ViewBinding(OverlayFragment target, View source) {
    this.target = target;

    target.overlayControllerView = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayControllerView'", OverlayControllerView.class);
    target.overlayMemeView = Utils.findRequiredViewAsType(source, R.id.overlay_meme_view, "field 'overlayMemeView'", OverlayMemeView.class);
    target.controlsContainer = Utils.findRequiredViewAsType(source, R.id.controls_container, "field 'controlsContainer'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fabEmojiButton, "field 'emojiButton' and method 'clickEmoji'");
    target.emojiButton = Utils.castView(view, R.id.fabEmojiButton, "field 'emojiButton'", FloatingActionButton.class);
    emojiButtonView = view;
    // Each click goes through EmojiClickListener to the fragment's clickEmoji.
    view.setOnClickListener(new EmojiClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The fragment's view fields keep their values; only the listener and this binding's own
    // references are cleared.
    emojiButtonView.setOnClickListener(null);
    emojiButtonView = null;
    target = null;
  }
}
