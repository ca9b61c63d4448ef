/*
 * Sign-up step that shows the agreement text with two tappable, underlined, bold-italic links
 * (terms of service and privacy policy) and a tip that mentions the user's email. onCreateView
 * binds the views, fills the tip from the "userEmail" argument and builds the linked text. The
 * agree button is wired by the view binding to onNextClick, which finishes sign-up through
 * flowContext.
 */
package com.cyvovel.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.base.BaseSignUpFragment;

public class SignUpAgreeTermsFragment extends BaseSignUpFragment {

  protected TextView tvText;
  protected TextView tvTip;
  protected Button btnAgreeTerms;

  /**
   * Returns early when the fragment has no activity, leaving tvText as inflated.
   */
  private void setupTermsText() {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    String pattern = activity.getString(R.string.pro_registration_text_agreement);
    // The offsets below assume two positional placeholders whose text before "$s" is two
    // characters long. Splitting on "$s" leaves each piece ending in those two characters.
    String[] splits = pattern.split("\\$s");

    String firstMarker = activity.getString(R.string.registration_label_tos);

    String secondMarker = activity.getString(R.string.contacts_suggestions_text_privacy_policy);
    String text = String.format(pattern, firstMarker, secondMarker);

    SpannableString spannableString = new SpannableString(text);

    TermsClickableSpan termsSpan = new TermsClickableSpan(this, activity);
    int termsStart = splits[0].length() - 2;
    spannableString.setSpan(termsSpan, termsStart, termsStart + firstMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //Set underline
    spannableString.setSpan(new UnderlineSpan(), termsStart, termsStart + firstMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //Set font
    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), termsStart, termsStart + firstMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Continuing that example, splits[1] is " and %2" (7 chars), so the start is 11 + first marker
    // length + 5, just past " and ".
    int privacyLinkStart = termsStart + firstMarker.length() + splits[1].length() - 2;
    PrivacyClickableSpan privacySpan = new PrivacyClickableSpan(this, activity);
    spannableString.setSpan(privacySpan, privacyLinkStart, privacyLinkStart +
            secondMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //Set underline
    spannableString.setSpan(new UnderlineSpan(), privacyLinkStart, privacyLinkStart +
            secondMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //Set font
    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), privacyLinkStart, privacyLinkStart +
            secondMarker.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // LinkMovementMethod routes taps on the text to the two clickable spans. Without it, the spans
    // only show as styled text.
    tvText.setMovementMethod(LinkMovementMethod.getInstance());
    tvText.setText(spannableString);
  }

  /**
   * Stores the email under "userEmail", which onCreateView reads back for the tip.
   */
  public SignUpAgreeTermsFragment newInstance(String userEmail) {
    Bundle args = new Bundle();
    args.putString("userEmail", userEmail);
    SignUpAgreeTermsFragment fragment = new SignUpAgreeTermsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_signup_agree_terms, container, false);
    ButterKnife.bind(this, view);
    Bundle args = getArguments();
    // Without arguments, the tip keeps its layout text. A missing email key is formatted as an
    // empty string.
    if (args != null) {
      tvTip.setText(getString(R.string.pro_registration_text_agreement_email_tip,
          args.getString("userEmail", "")));
    }
    // Runs after binding because it writes to tvText.
    setupTermsText();
    return view;
  }

  /**
   * Does nothing while flowContext is null.
   */
  protected void onNextClick() {
    if(flowContext != null) {
      flowContext.onSignUpFinish();
    }
  }
}
