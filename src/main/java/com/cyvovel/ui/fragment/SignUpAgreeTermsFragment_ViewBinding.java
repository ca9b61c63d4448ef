/*
 * Binds SignUpAgreeTermsFragment's two optional text views and its required agree button, and
 * attaches AgreeTermsNextClickListener to the button. unbind nulls the three fields and detaches
 * that listener.
 */
package com.cyvovel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SignUpAgreeTermsFragment_ViewBinding implements Unbinder {
  private SignUpAgreeTermsFragment target;

  /**
   * Kept apart from the fragment's btnAgreeTerms field, so unbind can still remove the listener
   * after clearing that field.
   */
  private View buttonView;

  public SignUpAgreeTermsFragment_ViewBinding(final SignUpAgreeTermsFragment target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findOptionalViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvTip = Utils.findOptionalViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // This lookup is required, so a layout without btnAgreeTerms fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.btnAgreeTerms, "field 'btnAgreeTerms' and method 'onNextClick'");
    target.btnAgreeTerms = Utils.castView(view, R.id.btnAgreeTerms, "field 'btnAgreeTerms'", Button.class);
    buttonView = view;
    view.setOnClickListener(new AgreeTermsNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    SignUpAgreeTermsFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvTip = null;
    target.btnAgreeTerms = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
