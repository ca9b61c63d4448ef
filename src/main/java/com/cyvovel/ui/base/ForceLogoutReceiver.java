/*
 * Receiver that, on any broadcast it gets, calls AccountActions.restartToLanding for its
 * LegacyBaseActivity with the arguments false and true. That activity registers it for
 * "force_logged_out" while resumed.
 */
package com.cyvovel.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AccountActions;

class ForceLogoutReceiver extends BroadcastReceiver {
   final LegacyBaseActivity activity;

   ForceLogoutReceiver(LegacyBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      AccountActions.restartToLanding(this.activity, false, true);
   }
}
