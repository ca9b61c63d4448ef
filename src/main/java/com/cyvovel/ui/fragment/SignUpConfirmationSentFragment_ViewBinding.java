/*
 * Binds SignUpConfirmationSentFragment's optional resend label and required resend area, and sets
 * ResendEmailClickListener on that area. unbind nulls both fields and removes the listener.
 */
package com.cyvovel.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SignUpConfirmationSentFragment_ViewBinding implements Unbinder {
  private SignUpConfirmationSentFragment target;

  /**
   * Holds the clickable view apart from target.resendEmail, so the listener can be removed after
   * that field is cleared.
   */
  private View resendView;

  public SignUpConfirmationSentFragment_ViewBinding(final SignUpConfirmationSentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvResend = Utils.findOptionalViewAsType(source, R.id.tvResend, "field 'tvResend'", TextView.class);
    // The same view object fills the fragment field, is kept for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.resendEmail, "field 'resendEmail' and method 'resendEmail'");
    target.resendEmail = view;
    resendView = view;
    view.setOnClickListener(new ResendEmailClickListener(this, target));
  }

  @Override
  public void unbind() {
    SignUpConfirmationSentFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResend = null;
    target.resendEmail = null;

    resendView.setOnClickListener(null);
    resendView = null;
  }
}
