package com.cyvovel.ui.component.audio;

import android.content.Context;
import android.content.Intent;

import com.cyvovel.application.BaseApplication;

public class AudioPlayerManager {

  AudioPlayerService service;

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
   * later. Each such call binds with a new connection.
   */
  public static boolean isBound() {
    if (getInstance().service == null) {
      getInstance().bind();
      return false;
    }
    return true;
  }

  public void bind() {
    AudioServiceConnection connection = new AudioServiceConnection(this);
    Intent intent = new Intent(BaseApplication.requireAppContext(), AudioPlayerService.class);
    BaseApplication.requireAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
  }

  public AudioPlayerService getService() {
    return service;
  }
}
