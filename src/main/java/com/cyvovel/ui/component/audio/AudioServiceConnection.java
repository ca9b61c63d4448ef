/*
 * Receives Android bind callbacks for AudioPlayerManager, storing the bound AudioPlayerService on
 * the manager when connected and clearing it on disconnect.
 */
package com.cyvovel.ui.component.audio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.ErrorLogger;

class AudioServiceConnection implements ServiceConnection {

  final AudioPlayerManager owner;

  AudioServiceConnection(AudioPlayerManager owner) {
    this.owner = owner;
  }

  @Override public void onServiceConnected(ComponentName name, IBinder service) {
    try {
      // A binder of any other type is ignored, so the manager's service stays null and isBound
      // keeps returning false.
      if (service instanceof AudioPlayerService.LocalBinder) {
        AudioPlayerService.LocalBinder localBinder = (AudioPlayerService.LocalBinder) service;
        this.owner.service = localBinder.getService();
      }
    } catch (Exception e) {
      ErrorLogger.logError(e);
    }
  }

  @Override public void onServiceDisconnected(ComponentName name) {
    this.owner.service = null;
  }

}
