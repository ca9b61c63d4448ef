/*
 * Sign-up step shown after a confirmation email is sent. It underlines the whole resend label, and
 * the click listener set by its view binding calls resendEmail to ask flowContext for another
 * validation email. isBackAllowed refuses back navigation on this step.
 */
package com.cyvovel.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFragment;

public class SignUpConfirmationSentFragment extends BaseSignUpFragment {
  protected TextView tvResend;
  protected View resendEmail;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_signup_confirmation_sent, container, false);
    ButterKnife.bind(this, view);
    SpannableString string = new SpannableString(getString(R.string.pro_registration_label_resend_confirmation));
    // The span runs from 0 to the label's full length, so the entire text is underlined.
    string.setSpan(new UnderlineSpan(), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvResend.setText(string);
    return view;
  }

  @Override
  public boolean isBackAllowed() {
    return false;
  }

  /**
   * Resending goes through onResendValidationEmail. Does nothing while flowContext is null.
   */
  protected void resendEmail() {
    if (flowContext != null) {
      flowContext.onResendValidationEmail();
    }
  }
}
