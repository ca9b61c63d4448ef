/*
 * Passes every broadcast this receiver gets, with no action filtering, to the event presenter of
 * the activity it was built with.
 */
package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupEventInfoReceiver extends BroadcastReceiver
{
  final GroupEventInfoActivity activity;
  
  GroupEventInfoReceiver(GroupEventInfoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // eventPresenter is read when the broadcast arrives, so it must be set by then.
    activity.eventPresenter.handleIntent(intent);
  }
}
