/*
 * Forwards option-panel events to DoodleActivity. Brush size, colour and tool go straight to the
 * DoodleView, and revert undoes the last stroke. Send renders the doodle to a PNG off the main
 * thread, then returns the file path and pixel size as the activity result and finishes.
 */
package com.cyvovel.ui.component.doodle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import unnamed.MediaCacheUtils;
import unnamed.Logger;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ValueConsumer;
import io.reactivex.schedulers.Schedulers;

class ActivityOptionsListener implements DoodleOptionsView.OptionsListener {
  final DoodleActivity activity;

  ActivityOptionsListener(DoodleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBrushSizeChanged(float size) {
    activity.doodleView.setBrushSize(size);
  }

  @Override
  public void onColorChanged(int color) {
    activity.doodleView.setColor(color);
  }

  @Override
  public void onToolChanged(int newTool) {
    activity.doodleView.setMode(newTool);
    // Tool 2 calls showEmojiPicker; every other tool calls hideEmojiPicker.
    if (newTool == 2) {
      activity.showEmojiPicker();
    } else {
      activity.hideEmojiPicker();
    }
  }

  @Override
  public void onSendClicked() {
    // Filled inside the callable on the background scheduler and read later in the main-thread
    // subscriber. The single chain makes the write happen before the read.
    final Point point = new Point();
    // Kept in the activity's disposables so the pending save can be disposed with them. On failure
    // the throwable goes to Logger.error, no result is set and the activity stays open.
    activity.disposables.add(Single.fromCallable(() -> {
      Bitmap bitmap = activity.doodleView.getBitmap();
      point.set(bitmap.getWidth(), bitmap.getHeight());
      return MediaCacheUtils.savePng(activity, bitmap).getAbsolutePath();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((ValueConsumer<String>) path -> {
          Intent intent = new Intent();
          intent.putExtra("fileUrl", path);
          // Width then height of the rendered view; a 1080x1920 view gives {1080, 1920}.
          intent.putExtra("size", new int[]{point.x, point.y});
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        }, (ValueConsumer<Throwable>) Logger::error));
  }

  @Override
  public void onRevertClicked() {
    activity.doodleView.undo();
  }
}
