/*
 * Screen where the user types the SMS confirmation code: it shows the number the code went to,
 * counts down the wait, and when time runs out swaps the timer for the resend view. Its views come
 * from the ButterKnife binding in onCreateView. onActivityCreated then starts the Chronometer with
 * its base at the current time, and on each tick CountdownTickListener compares the elapsed time
 * with timeoutMillis. Resend and wrong-number clicks clear the typed code and hand over to the
 * PhoneNumberView presenter, and restartCountdown resets the base for the next wait.
 */
package com.cyvovel.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.helpers.text.TextHelper;

import unnamed.PhoneNumberView;

public class CodeConfirmationFragment extends Fragment {
  /**
   * Length of each wait in milliseconds; 60000 is one minute.
   */
  private static int timeoutMillis = 60000;
  protected EditText confirmationText;
  protected Chronometer tvTime;
  protected TextView phoneNumber;
  protected View noTextSent;

  /**
   * Clears any partly typed code before the presenter is asked for a fresh one.
   */
  public void onCodeNotReceived() {
    confirmationText.setText("");
    presenter.requestCode();
  }

  public void wrongNumber() {
    confirmationText.setText("");
    presenter.onWrongNumber();
  }
  /**
   * Never null: it starts as DEFAULT_INSTANCE, and setPresenter puts DEFAULT_INSTANCE back when
   * given null.
   */
  PhoneNumberView presenter = PhoneNumberView.DEFAULT_INSTANCE;

  public static CodeConfirmationFragment newInstance() {
    return new CodeConfirmationFragment();
  }

  public void setConfirmationCode(String code) {
    // A code passed in while the fragment is not visible, including before it is added, is
    // dropped.
    if ( isVisible() ) {
      confirmationText.setText(code);
    }
  }

  // Counts down the wait for the SMS and offers a resend once the time is up.
  public class CountdownTickListener
      implements Chronometer.OnChronometerTickListener
  {
    @Override
    public void onChronometerTick(Chronometer chronometer) {
      // Ticks that arrive while the fragment is not visible are ignored, so its views and
      // getString are not touched then.
      if ( !isVisible() ) {
        return;
      }
      long timeOut = timeoutMillis;
      // Measured from the base set when the wait started. For example, base 1000 ms and now 31000
      // ms give 30000 elapsed and 30000 left.
      long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
      long timeLeft = timeOut - elapsed;
      // Finishing case: base 1000 ms and now 61000 ms give 0 left, so the resend view appears and
      // the timer stops and hides.
      if ( timeLeft <= 1 ) {
        noTextSent.setVisibility(View.VISIBLE);
        tvTime.stop();
        tvTime.setVisibility(View.GONE);
      } else {
        // Otherwise the label is the waiting text followed by the remaining time as minutes and
        // seconds.
        chronometer.setText(String.format("%s %s", new Object[] { getString(R.string.code_confirmation_text_waiting_for_sms),
            android.text.format.DateFormat.format("0m:ss", timeLeft) }));
      }
    }

    public CountdownTickListener() {
    }
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    confirmationText.addTextChangedListener(new ConfirmationTextWatcher(this));
    // The base must be set before start so that elapsed time counts from this moment;
    // restartCountdown does the same for later waits.
    tvTime.setBase(SystemClock.elapsedRealtime());
    tvTime.setOnChronometerTickListener(new CountdownTickListener());
    tvTime.start();
    String countryCode = presenter.getCountryCode();
    String phoneNumber = presenter.getPhoneNumber();
    // The number line shows only when both parts are known. It is built as the hint followed by
    // the code and number in bold, rendered in the team color, and is hidden otherwise.
    if ( !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber) ) {
      this.phoneNumber.setText(TextHelper.renderMarkdown(String.format("%s <b>%s %s</b>", new Object[] { getString(R.string.registration_hint_phone_number), countryCode,
          phoneNumber }),
          TeamColorHelper.getTeamColor()));
    } else {
      this.phoneNumber.setVisibility(View.GONE);
    }
  }

  /** Starts the wait for the SMS over after a resend: the timer shows again and "Send again" hides. */
  public void restartCountdown() {
    noTextSent.setVisibility(View.GONE);
    tvTime.setVisibility(View.VISIBLE);
    tvTime.setBase(SystemClock.elapsedRealtime());
    tvTime.start();
  }

  @Override
  public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
    View view = layoutinflater.inflate(R.layout.fragment_code_confirmation, viewgroup, false);
    // Fills the view fields and click listeners through CodeConfirmationFragment_ViewBinding;
    // onActivityCreated relies on them being set.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    confirmationText.requestFocus();
  }

  public void setPresenter(PhoneNumberView presenter1) {
    if ( presenter1 == null ) {
      presenter1 = PhoneNumberView.DEFAULT_INSTANCE;
    }
    presenter= presenter1;
  }

}
