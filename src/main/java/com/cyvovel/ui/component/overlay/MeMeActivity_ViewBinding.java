/*
 * Binds MeMeActivity's views and click handlers from its layout. Every view is looked up as
 * required, so a missing id fails when the binding is built rather than later.
 */
package com.cyvovel.ui.component.overlay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MeMeActivity_ViewBinding implements Unbinder {

  private MeMeActivity target;

  private View backView;

  private View doneView;

  /**
   * The quoted strings name the field or method in the failure message when an id is absent.
   */
  public MeMeActivity_ViewBinding(MeMeActivity target, View source) {
    this.target = target;

    target.actionBarView = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarView'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.overlayMemeView = Utils.findRequiredViewAsType(source, R.id.overlay_meme_view, "field 'overlayMemeView'", OverlayMemeView.class);
    backView = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    // Click listeners hold both this binding and the activity.
    backView.setOnClickListener(new BackClickListener(this, target));
    doneView = Utils.findRequiredView(source, R.id.buttonDone, "method 'done'");
    doneView.setOnClickListener(new DoneClickListener(this, target));
  }

    @Override
    public void unbind() {
        // A second unbind throws. The click listeners stay attached to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
