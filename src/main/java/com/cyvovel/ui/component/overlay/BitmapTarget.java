/*
 * Glide target that receives a sticker's downloaded emoji bitmap. It stores the bitmap on the
 * EmojiStickerView, mirrors it when the sticker is flipped, and shows it. This replaces the
 * locally rendered preview that applyEmoji draws first.
 */
package com.cyvovel.ui.component.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.BitmapUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

@SuppressWarnings("WeakerAccess")
class BitmapTarget extends SimpleTarget<Bitmap> {

  final EmojiStickerView view;

  BitmapTarget(EmojiStickerView view) {this.view = view;}

  @Override
  public void onLoadCleared(Drawable placeholder) {

  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    view.bitmap = resource;

    // The download comes unflipped, so a sticker that is already flipped must be mirrored here to
    // keep its orientation.
    if (view.flipped) {
      view.bitmap = BitmapUtils.flipHorizontally(view.bitmap);
    }

    view.setImageBitmap(view.bitmap);
  }
}
