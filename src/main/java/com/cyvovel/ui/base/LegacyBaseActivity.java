/*
 * Deprecated base activity layered on BaseActivity. While resumed, it listens on local broadcasts
 * for a forced logout and for a reached chat request limit, and it connects the WebSocket client.
 * When connectivity returns it also reconnects the socket, resends pending edits and reschedules
 * every job JobManager lists. Finishing the root activity of the task starts MainActivity first,
 * unless a subclass turns that off. A RESULT_OK result for request code 560 shows a success
 * snackbar for 1500.
 */
package com.cyvovel.ui.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.services.EditingService;

import java.util.Iterator;

import unnamed.WebSocketClient;

@Deprecated
public class LegacyBaseActivity extends BaseActivity {
   /**
    * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so it only
    * fires while resumed.
    */
   BroadcastReceiver chatLimitReceiver = new FrozenStateReceiver(this);
   BroadcastReceiver forceLogoutReceiver = new ForceLogoutReceiver(this);

   @Override
   public void onResult(boolean isConnected) {
      super.onResult(isConnected);
      // On reconnect the socket reconnects, pending edits resume, then every listed job is
      // scheduled again.
      if(isConnected) {
         (new WebSocketClient()).connect();
         EditingService.Companion.resendAllPending();
         Iterator jobIterator = JobManager.create(BaseApplication.requireAppContext()).getAllJobRequests().iterator();

         while(jobIterator.hasNext()) {
            JobRequest job = (JobRequest)jobIterator.next();
            job.schedule();
         }
      }

   }

   @Override
   public void finish() {
      // Only the last activity in its task launches MainActivity, and only when
      // shouldStartMainOnFinish allows it; the new activity starts before super.finish.
      if(this.isTaskRoot() && this.shouldStartMainOnFinish()) {
         this.startActivity(new Intent(this, MainActivity.class));
      }

      super.finish();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The superclass has already queued the hub delivery for this result; the snackbar is shown
      // immediately instead.
      if(requestCode == 560 && resultCode == -1) {
         this.showSnackbarWithDuration(this.getString(R.string.new_post_text_share_success), 1500, false);
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      // Unregistered after super.onPause, mirroring onResume, which registers after
      // super.onResume.
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.forceLogoutReceiver);
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.chatLimitReceiver);
   }

   @Override
   protected void onResume() {
      super.onResume();
      LocalBroadcastManager.getInstance(this).registerReceiver(this.forceLogoutReceiver, new IntentFilter("force_logged_out"));
      LocalBroadcastManager.getInstance(this).registerReceiver(this.chatLimitReceiver, new IntentFilter("chat_request_limit_reached"));
      (new WebSocketClient()).connect();
   }

   /**
    * Subclasses return false to finish without launching MainActivity.
    */
   public boolean shouldStartMainOnFinish() {
      return true;
   }
}
