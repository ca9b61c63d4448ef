/*
 * Binds the photo, icon and progress views of a GIF answer row by id; all three are required, so a
 * layout lacking any one, or holding another widget type under it, fails with
 * IllegalStateException while the holder is built.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class AnswerGifViewHolder_ViewBinding implements Unbinder {
  private AnswerGifViewHolder target;

  public AnswerGifViewHolder_ViewBinding(AnswerGifViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
