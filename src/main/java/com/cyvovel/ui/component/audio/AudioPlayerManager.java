package com.cyvovel.ui.component.audio;

import android.content.Context;
import android.content.Intent;

import com.cyvovel.application.BaseApplication;

public class AudioPlayerManager {

  AudioPlayerService service;

  private AudioServiceConnection connection;

  private static AudioPlayerManager instance;

  private AudioPlayerManager() {
  }

  public static AudioPlayerManager getInstance() {
    if (instance == null) {
      instance = new AudioPlayerManager();
    }
    return instance;
  }

  /**
   * Returns false and starts a bind when no service is held yet, so callers must check again
   * later. A bind is started only when no connection is already pending.
   */
  public static boolean isBound() {
    if (getInstance().service == null) {
      if (getInstance().connection == null) {
        getInstance().bind();
      }
      return false;
    }
    return true;
  }

  public void bind() {
    AudioServiceConnection connection = new AudioServiceConnection(this);
    Intent intent = new Intent(BaseApplication.requireAppContext(), AudioPlayerService.class);
    if (BaseApplication.requireAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
      this.connection = connection;
    }
  }

  public AudioPlayerService getService() {
    return service;
  }
}
