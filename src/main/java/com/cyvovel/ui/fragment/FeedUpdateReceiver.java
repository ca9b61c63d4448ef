/*
 * Reloads a ThumbnailsFragment's thumbnails whenever a broadcast with the action "feedUpdated"
 * arrives. The fragment registers it with LocalBroadcastManager and unregisters it in onDestroy.
 */
package com.cyvovel.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class FeedUpdateReceiver extends BroadcastReceiver {

  final ThumbnailsFragment fragment;

  FeedUpdateReceiver(ThumbnailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (TextUtils.equals(intent.getAction(), "feedUpdated")) {
      fragment.loadThumbnails();
    }
  }
}
