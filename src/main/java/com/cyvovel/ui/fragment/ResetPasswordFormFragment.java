/*
 * Form for resetting a password by SMS, with a country code field, a number field and one button.
 * The starting values come from the arguments or, when either is empty, from
 * PhoneVerificationHelper, which answers through onResult. The button strips the trunk prefix from
 * the number and passes both strings to the TwoStringCallback presenter. resetPending makes
 * onActivityCreated submit once without a click, and sendAgain picks the button label and help
 * text in onStart.
 */
package com.cyvovel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.codeTextView.CodeTextView;

import unnamed.PhoneVerificationHelper;
import unnamed.TwoStringCallback;

public class ResetPasswordFormFragment extends Fragment
  implements PhoneVerificationHelper.PhoneResultListener
{
  /**
   * Read in onStart, so setSendAgain must be called before the fragment starts for the label to
   * change.
   */
  private boolean sendAgain;
  /**
   * Read once in onActivityCreated and cleared after use, so it only acts when it is set before
   * then and both arguments are present.
   */
  private boolean resetPending;

  protected EditText number;

  protected CodeTextView country;

  protected View helpMessage;

  protected Button resetPassword;

  protected void resetPassword()
  {
    String cc = country.getText().toString();
    String stripedNumber = PhoneVerificationHelper.stripTrunkPrefix(cc, number.getText().toString());

    presenter.handle(cc, stripedNumber);
  }

  private TwoStringCallback presenter = TwoStringCallback.DELEGATE;

  public static ResetPasswordFormFragment newInstance(String countryCode, String phoneNumber)
  {
    Bundle bundle = new Bundle();
    // The key is spelled "countyCode" here, and onActivityCreated reads the same key.
    bundle.putString("countyCode", countryCode);
    bundle.putString("phoneNumber", phoneNumber);
    ResetPasswordFormFragment fragment = new ResetPasswordFormFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onResult(String phoneCode, String phoneNumber)
  {
    setCountry(phoneCode);
    setNumber(phoneNumber);
  }

  public void setCountry(String countryCode)
  {
    country.setText(countryCode);
  }

  public void setNumber(String phoneNumber)
  {
    number.setText(phoneNumber);
  }

  public void setSendAgain(boolean bool)
  {
    sendAgain = bool;
  }

  public void setResetPending(boolean bool)
  {
    resetPending = bool;
  }

  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    String countryCode = getArguments().getString("countyCode");
    String phoneNumber = getArguments().getString("phoneNumber");
    // If either value is missing, the number is requested through PhoneVerificationHelper, and a
    // pending reset is not sent from here.
    if ((TextUtils.isEmpty(countryCode)) || (TextUtils.isEmpty(phoneNumber)))
      PhoneVerificationHelper.requestPhone(this);
    else {
      setCountry(countryCode);
      setNumber(phoneNumber);
      if (resetPending) {
        presenter.handle(countryCode, phoneNumber);
        resetPending = false;
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = layoutInflater.inflate(R.layout.fragment_reset_password_by_sms, viewGroup, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (sendAgain) {
      resetPassword.setText(getString(R.string.registration_button_label_send_again));
      helpMessage.setVisibility(View.VISIBLE);
    } else {
      resetPassword.setText(getString(R.string.forgot_password_button_continue));
      helpMessage.setVisibility(View.GONE);
    }
  }

  public void setPresenter(TwoStringCallback presenter1) {
    // A null presenter falls back to DELEGATE, so presenter is never null.
    if (presenter1 == null) {
      presenter1 = TwoStringCallback.DELEGATE;
    }
    this.presenter = presenter1;
  }
}
