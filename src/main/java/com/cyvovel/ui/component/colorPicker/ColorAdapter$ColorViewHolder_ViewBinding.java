/*
 * Binds a color row's holder to its layout: the constructor writes the required ivColor view,
 * checked as a ColorImageView, into the holder.
 */
package com.cyvovel.ui.component.colorPicker;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorViewHolder target;

  public ColorAdapter$ColorViewHolder_ViewBinding(ColorAdapter.ColorViewHolder target, View source) {
    this.target = target;

    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ColorImageView.class);
  }

    @Override
    public void unbind() {
        // Only this binding's reference is cleared; the holder's ivColor stays set, and calling
        // unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
