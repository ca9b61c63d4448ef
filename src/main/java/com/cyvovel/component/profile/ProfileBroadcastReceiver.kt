/*
 * Routes every received broadcast to the activity's presenter as the broadcast action. The whole
 * Intent is passed as the value, and the presenter is read when the broadcast arrives.
 */
package com.cyvovel.component.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileBroadcastReceiver(private val activity: ProfileActivity) : BroadcastReceiver() {

   override fun onReceive(context: Context, intent: Intent) {
      activity.presenter.handleAction(ProfileActions.ActionIds.broadcastAction(), intent)
   }
}
