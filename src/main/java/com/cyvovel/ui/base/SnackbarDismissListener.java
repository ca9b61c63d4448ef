package com.cyvovel.ui.base;

import android.support.design.widget.Snackbar;

/**
 * When finishOnDismiss is set, any call to onDismissed finishes the activity whatever the event value.
 */
class SnackbarDismissListener extends Snackbar.Callback {
   final BaseActivity activity;
   final boolean finishOnDismiss;

   SnackbarDismissListener(BaseActivity activity, boolean finishOnDismiss) {
      this.activity = activity;
      this.finishOnDismiss = finishOnDismiss;
   }

   @Override
   public void onDismissed(Snackbar snackbar, int event) {
      super.onDismissed(snackbar, event);
      if(this.finishOnDismiss) {
         this.activity.finish();
      }

   }
}
