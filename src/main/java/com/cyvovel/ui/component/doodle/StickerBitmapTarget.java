/*
 * Glide target that swaps a sticker's placeholder for the downloaded bitmap. It records the
 * centre, installs the bitmap and corners, rescales the parent zoom, then shifts the translation
 * back by the centre's drift before resetting the scene.
 */
package com.cyvovel.ui.component.doodle;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class StickerBitmapTarget extends SimpleTarget<Bitmap> {
  final EmojiStickerItem sticker;

  StickerBitmapTarget(EmojiStickerItem sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    PointF oldCenter = sticker.getCenter();

    sticker.bitmap = resource;
    sticker.updateCorners(sticker.bitmap.getWidth(), sticker.bitmap.getHeight());
    // Zoom is multiplied by stickerSize over the new width. A 200 px download with stickerSize 100
    // halves the zoom, so it displays at the placeholder's size.
    sticker.getParent().setZoom(((float) EmojiStickerItem.stickerSize / sticker.bitmap.getWidth()) * sticker.getParent().getZoom());


    PointF newCenter = sticker.getCenter();
    // The centre drift is divided by the item's width and height, then subtracted from the parent
    // translation to pull the centre back.
    float dx = (newCenter.x - oldCenter.x) / sticker.width;
    float dy = (newCenter.y - oldCenter.y) / sticker.height;

    sticker.getParent().setTranslateX(sticker.getParent().getTranslateX() - dx);
    sticker.getParent().setTranslateY(sticker.getParent().getTranslateY() - dy);

    sticker.getScene().onReset();
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
  }
}
