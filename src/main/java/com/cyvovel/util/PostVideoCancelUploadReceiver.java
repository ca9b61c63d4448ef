/*
 * Broadcast receiver that cancels a post's upload, named by the postId extra. It drops the queued
 * posting jobs and tagged network calls for that post, then dismisses its notification.
 */
package com.cyvovel.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobManager;

import unnamed.ApiClient;
import unnamed.PostingJob;

public class PostVideoCancelUploadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        String postId = intent.getStringExtra("postId");
        // The -1 default and the > 0 check below skip dismissal when no id was sent; an id of 0 is
        // skipped as well.
        int notificationId = intent.getIntExtra("notificationId", -1);
        // The posting job and its in-flight upload calls (tagged with the postId) are cancelled by
        // the same postId.
        JobManager.instance().cancelAllForTag(PostingJob.tagFor(postId));
        ApiClient.cancelByTag(postId);
        if (notificationId > 0) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    }
}
