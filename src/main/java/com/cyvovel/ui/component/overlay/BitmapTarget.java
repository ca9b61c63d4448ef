package com.cyvovel.ui.component.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.BitmapUtils;
import unnamed.Lg;
import unnamed.yg;

/**
 * Image-load target for an EmojiStickerView.
 */
@SuppressWarnings("WeakerAccess")
class BitmapTarget extends yg<Bitmap> {

  final EmojiStickerView view;

  BitmapTarget(EmojiStickerView view) {this.view = view;}

  @Override
  public void b(Drawable placeholder) {

  }

  @Override
  public void a(Bitmap resource, Lg<? super Bitmap> transition) {
    // The flip may have been set before loading finished, so it is applied here.
    view.bitmap = resource;

    if (view.flipped) {
      view.bitmap = BitmapUtils.flipHorizontally(view.bitmap);
    }

    view.setImageBitmap(view.bitmap);
  }
}
