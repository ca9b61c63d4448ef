package com.cyvovel.ui.base;

import android.support.design.widget.Snackbar;

/**
 * When finishOnDismiss is set, any call to a finishes the activity whatever the event value.
 */
class SnackbarDismissListener extends Snackbar.a {
   final BaseActivity activity;
   final boolean finishOnDismiss;

   SnackbarDismissListener(BaseActivity activity, boolean finishOnDismiss) {
      this.activity = activity;
      this.finishOnDismiss = finishOnDismiss;
   }

   @Override
   public void a(Snackbar snackbar, int event) {
      super.a(snackbar, event);
      if(this.finishOnDismiss) {
         this.activity.finish();
      }

   }
}
