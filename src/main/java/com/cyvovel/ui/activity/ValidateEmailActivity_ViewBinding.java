/*
 * Looks up the validate button and the toolbar in the root view and stores them in the email
 * validation activity. unbind clears both fields again.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ValidateEmailActivity_ViewBinding implements Unbinder {
  private ValidateEmailActivity activity;

  public ValidateEmailActivity_ViewBinding(ValidateEmailActivity activity, View view) {
    this.activity = activity;

    // Required lookups: a missing view, or one of the wrong type, throws an error that names the
    // quoted field.
    activity.validateButton = Utils.findRequiredViewAsType(view, R.id.validateButton, "field 'validateButton'", Button.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ValidateEmailActivity activity = this.activity;
    // A second unbind throws IllegalStateException, because the reference was set to null by the
    // first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.validateButton = null;
    activity.toolbar = null;
  }
}
