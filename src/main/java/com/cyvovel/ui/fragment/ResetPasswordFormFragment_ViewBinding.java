/*
 * Binds ResetPasswordFormFragment's number, country, help message and button views by id, and
 * sends debounced button clicks to resetPassword through ResetPasswordClickListener; unbind
 * detaches that listener.
 */
package com.cyvovel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.codeTextView.CodeTextView;

import butterknife.internal.Utils;

public class ResetPasswordFormFragment_ViewBinding
  implements Unbinder
{
  private ResetPasswordFormFragment target;
  private View resetPasswordView;

  public ResetPasswordFormFragment_ViewBinding(ResetPasswordFormFragment fragment, View view)
  {
    target = fragment;
    target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", EditText.class);
    target.country = Utils.findRequiredViewAsType(view, R.id.country, "field 'country'", CodeTextView.class);
    target.helpMessage = Utils.findRequiredView(view, R.id.help_message, "field 'helpMessage'");
    // The button is looked up once and cast to Button for the field; the same view gets the click
    // listener and is kept for unbind.
    View clickView = Utils.findRequiredView(view, R.id.resetPassword, "field 'resetPassword' and method 'resetPassword'");
    target.resetPassword = Utils.castView(clickView, R.id.resetPassword, "field 'resetPassword'", Button.class);
    resetPasswordView = clickView;
    clickView.setOnClickListener(new ResetPasswordClickListener(this, fragment));
  }

  @Override
  public void unbind() {
    // A second call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
