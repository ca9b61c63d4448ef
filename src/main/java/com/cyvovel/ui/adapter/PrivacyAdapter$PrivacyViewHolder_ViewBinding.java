/*
 * Fills tvTextPrivacy of a PrivacyAdapter$PrivacyViewHolder from the source view by resource id,
 * and unbind clears it. The lookup fails when the id is missing or the view is not a TextView.
 * Calling unbind twice throws.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PrivacyAdapter$PrivacyViewHolder_ViewBinding implements Unbinder {
  private PrivacyAdapter$PrivacyViewHolder target;

  public PrivacyAdapter$PrivacyViewHolder_ViewBinding(PrivacyAdapter$PrivacyViewHolder target,
      View source) {
    this.target = target;

    target.tvTextPrivacy = Utils.findRequiredViewAsType(source, R.id.tvTextPrivacy, "field 'tvTextPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyAdapter$PrivacyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextPrivacy = null;
  }
}
