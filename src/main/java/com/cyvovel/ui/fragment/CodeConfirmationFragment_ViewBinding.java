/*
 * Wires CodeConfirmationFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that call
 * onCodeNotReceived and wrongNumber; unbind detaches those listeners again.
 */
package com.cyvovel.ui.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class CodeConfirmationFragment_ViewBinding
  implements Unbinder
{
  private CodeConfirmationFragment target;
  private View noTextSentView;
  private View wrongNumberView;

  public CodeConfirmationFragment_ViewBinding(CodeConfirmationFragment fragment, View view)
  {
    target = fragment;
    target.confirmationText = Utils.findRequiredViewAsType(view, R.id.confirmation, "field 'confirmationText'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tvTime, "field 'tvTime'", Chronometer.class);
    target.phoneNumber = Utils.findRequiredViewAsType(view, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    // The resend view is both a fragment field and a click target, so it is also kept here for
    // unbind; the wrong-number view is only a click target.
    View clickView = Utils.findRequiredView(view, R.id.noTextSent, "field 'noTextSent' and method 'onCodeNotReceived'");
    target.noTextSent = clickView;
    noTextSentView = clickView;
    clickView.setOnClickListener(new NoTextSentClickListener(this, fragment));
    clickView = Utils.findRequiredView(view, R.id.wrongNumber, "method 'wrongNumber'");
    wrongNumberView = clickView;
    clickView.setOnClickListener(new WrongNumberClickListener(this, fragment));
  }

  @Override
  public void unbind() {
    // A second unbind throws, and the check runs before any reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    noTextSentView.setOnClickListener(null);
    noTextSentView = null;
    wrongNumberView.setOnClickListener(null);
    wrongNumberView = null;
  }
}
