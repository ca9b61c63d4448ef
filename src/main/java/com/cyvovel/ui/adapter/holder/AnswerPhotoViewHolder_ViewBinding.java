/*
 * Binds the photo and progress wheel of a photo answer row by id, requiring both with the expected
 * types; unbind clears only this object's link to the holder and throws if called twice.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class AnswerPhotoViewHolder_ViewBinding implements Unbinder {
  private AnswerPhotoViewHolder target;

  public AnswerPhotoViewHolder_ViewBinding(AnswerPhotoViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
