/*
 * Team-name step of sign-up: it gives BaseSignUpFieldFragment its header, hint, tip, input type
 * and filters, and submit passes the typed text to the flow context.
 */
package com.cyvovel.ui.fragment;

import android.text.InputFilter;
import android.text.InputType;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFieldFragment;

import unnamed.UnicodeCharFilter;

public class TeamNameFragment extends BaseSignUpFieldFragment {
  @Override
  public int getHeaderTextRes() {
    return R.string.pro_registration_text_what_team_name;
  }

  @Override
  public int getHintRes() {
    return R.string.pro_registration_hint_team_name;
  }

  @Override
  public int getInputType() {
    // Plain text, with the first letter of each sentence capitalized.
    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
  }

  @Override
  public int getTipRes() {
    return R.string.pro_registration_text_team_name_tip;
  }

  @Override
  public android.text.InputFilter[] getInputFilters() {
    // Caps input at 50 characters, then applies UnicodeCharFilter.
    return new android.text.InputFilter[] { new InputFilter.LengthFilter(50), new UnicodeCharFilter() };
  }

  @Override
  public void submit() {
    // Nothing is sent when no flow context is attached.
    if ( flowContext != null ) {
      flowContext.onTeamNameEntered(getText());
    }
  }
}
