/*
 * Binds the login screen's views from a root view into LoginActivity fields and attaches the
 * forgot-password button's click handler. unbind clears those fields and detaches the handler.
 * unbind may run only once, because the first call nulls the target.
 */
package com.cyvovel.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

/**
 * Holds the target and the button view so that unbind can undo exactly what the constructor set.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgotPasswordView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has the wrong
    // type; the quoted text names the field in that failure.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.emailContainer = Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'");
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // The button is looked up as a plain View first, so the same reference can serve both as the
    // cast field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword' and method 'forgotPassword'");
    target.btnForgotPassword = Utils.castView(view, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
    // Kept here because unbind nulls target.btnForgotPassword before it removes the listener.
    forgotPasswordView = view;
    view.setOnClickListener(new ForgotPasswordClickListener2(this, target));
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.emailContainer = null;
    target.password = null;
    target.btnContinue = null;
    target.btnForgotPassword = null;
    target.passwordLayout = null;

    // Removing the listener drops its references to this binding and the activity, so the button
    // no longer holds them.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
