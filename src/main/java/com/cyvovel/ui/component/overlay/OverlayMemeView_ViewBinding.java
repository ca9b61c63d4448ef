/*
 * Connects an OverlayMemeView to its inflated children. The constructor finds seven views by id
 * (both captions, both buttons, the image and both wrappers), assigns them to the view's fields,
 * and fails if any is missing or has the wrong type. Each button gets a click listener that holds
 * this binding and the view; unbind detaches both listeners and clears the references.
 */
package com.cyvovel.ui.component.overlay;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class OverlayMemeView_ViewBinding implements Unbinder {
  private OverlayMemeView target;

  private View topFabView;

  private View bottomFabView;

  public OverlayMemeView_ViewBinding(OverlayMemeView target, View source) {
    this.target = target;

    target.topText = Utils.findRequiredViewAsType(source, R.id.meme_text_top, "field 'topText'", OverlayMemeEditText.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.meme_text_bottom, "field 'bottomText'", OverlayMemeEditText.class);
    View view = Utils.findRequiredView(source, R.id.fab_top, "field 'fbTop' and method 'clickFabTop'");
    target.fbTop = Utils.castView(view, R.id.fab_top, "field 'fbTop'", FloatingActionButton.class);
    topFabView = view;
    view.setOnClickListener(new FabTopClickListener(this, target));
    // view is reused for the second button; topFabView already holds the first.
    view = Utils.findRequiredView(source, R.id.fab_bottom, "field 'fbBottom' and method 'clickFabBottom'");
    target.fbBottom = Utils.castView(view, R.id.fab_bottom, "field 'fbBottom'", FloatingActionButton.class);
    bottomFabView = view;
    view.setOnClickListener(new FabBottomClickListener(this, target));
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.topWrapper = Utils.findRequiredView(source, R.id.top_wrapper, "field 'topWrapper'");
    target.bottomWrapper = Utils.findRequiredView(source, R.id.bottom_wrapper, "field 'bottomWrapper'");
  }

  @Override
  public void unbind() {
    // The view's own fields keep their values; only the listeners and this binding's references
    // are cleared.
    topFabView.setOnClickListener(null);
    topFabView = null;
    bottomFabView.setOnClickListener(null);
    bottomFabView = null;
    target = null;
  }
}
