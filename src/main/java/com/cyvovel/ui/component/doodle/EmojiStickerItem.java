/*
 * Emoji sticker placed on the doodle as a transformable item. The constructor rasterises the
 * emoji's drawable into a square stickerSize bitmap so it shows at once, adds two control buttons,
 * sets the corner points from that bitmap, and starts a download whose StickerBitmapTarget later
 * swaps in the fetched image. TransformableItem handles drawing and transforms, using
 * getContentWidth/Height and mappedPoints. release recycles the bitmap, and draw skips the item
 * afterwards.
 */
package com.cyvovel.ui.component.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import unnamed.DrawableTransform;
import unnamed.DoodleListener;
import unnamed.EmojiCache2;
import unnamed.EmojiKey;
import unnamed.EmojiReactionHelper;
import unnamed.TransformableItem;
import unnamed.ViewTransform;

public class EmojiStickerItem extends TransformableItem implements DoodleItem {
  /**
   * Package-private so StickerBitmapTarget can replace it when the download arrives.
   */
  Bitmap bitmap;
  private String name;
  /**
   * Read once from resources when the class loads; StickerBitmapTarget also uses it to rescale
   * zoom.
   */
  static int stickerSize = BaseApplication.requireAppContext().getResources().getDimensionPixelSize(R.dimen.emoji_sticker_size_overlay);
  private boolean recycled;

  public EmojiStickerItem(EmojiCache2 appComponent, ViewTransform parent, DoodleListener listener, EmojiKey emoji, int width, int height) {
    super(parent, listener, width, height);
    // The placeholder is drawn from the emoji's drawable until the downloaded image replaces it.
    bitmap = toBitmap(emoji.createDrawable(appComponent));
    name = emoji.getShortName();
    addButtons();

    // Corners come from the placeholder size. A stickerSize of 100 gives (0,0), (100,0), (100,100)
    // and (0,100).
    updateCorners(bitmap.getWidth(), bitmap.getHeight());
    // Started last because the target reads bitmap, corners and centre, which must already exist.
    loadSticker(emoji);
  }

  private void addButtons() {
    int clickAreaSize = BaseApplication.requireAppContext().getResources().getDimensionPixelSize(R.dimen.normal_click_area);
    Drawable redArrows = ContextCompat.getDrawable(BaseApplication.requireAppContext(), R.drawable.ic_flip_red);
    Drawable red = ContextCompat.getDrawable(BaseApplication.requireAppContext(), R.drawable.ic_close_circle_red);
    items.add(new DrawableTransform(redArrows, 0, 0, clickAreaSize));
    items.add(new DrawableTransform(red, 1, 1, clickAreaSize));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EmojiStickerItem)) return false;

    EmojiStickerItem that = (EmojiStickerItem) o;

    // Two stickers are equal only if the superclass fields match and they have the same short
    // name.
    return super.equals(that) && name.equals(that.name);
  }

  @Override
  public int getContentHeight() {
    return bitmap.getHeight();
  }

  @Override
  public int getContentWidth() {
    return bitmap.getWidth();
  }

  @Override
  public void release() {
    // The flag is set first, so draw stops even if bitmap is later replaced by a download.
    recycled = true;
    if (this.bitmap != null && !this.bitmap.isRecycled()) {
      this.bitmap.recycle();
    }
  }

  @Override
  protected void drawContent(Canvas canvas, Paint paint) {
    canvas.drawBitmap(bitmap, transform, paint);
  }

  /**
   * Fills entries 0 to 7 with the corner x,y pairs, clockwise from the origin, and sets entry 8 to
   * 0.
   */
  void updateCorners(float w, float h) {
    float start = 0;
    mappedPoints[0] = start;
    mappedPoints[1] = start;

    mappedPoints[2] = w;
    mappedPoints[3] = start;

    mappedPoints[4] = w;
    mappedPoints[5] = h;

    mappedPoints[6] = start;
    mappedPoints[7] = h;

    mappedPoints[8] = start;

    mappedPoints[8] = start;
  }

  @Override
  public void draw(final Canvas canvas) {
    // Skips drawing after release, or when the bitmap has been recycled.
    if (!recycled && !bitmap.isRecycled()) {
      draw(canvas, null);
    }
  }

  @Override
  public void onLevelChanged(int level) {
    // Level 0 toggles the parent's enabled state and resets the scene. Level 1 reports this item
    // as changed. Other levels are ignored.
    switch (level) {
      case 0:
        parent.setEnabled(!parent.isEnabled());
        getScene().onReset();
        break;
      case 1:
        getScene().onDoodleChanged(this);
        break;
      default:
    }
  }

  @Override
  public int getType() {
    // Type 2 keeps stickers apart from pen (0) and eraser (1) strokes.
    return 2;
  }

  private void loadSticker(EmojiKey emoji) {
    ImageLoader.loadIntoTargetSafe(BaseApplication.requireAppContext(), EmojiReactionHelper.buildEmojiUrl(emoji), new StickerBitmapTarget(this));
  }

  private Bitmap toBitmap(Drawable drawable) {
    // Square, stickerSize on each side. The drawable is stretched to fill it.
    Bitmap bitmap = Bitmap.createBitmap(stickerSize, stickerSize, Bitmap.Config.ARGB_8888);
    Canvas emojiCanvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, emojiCanvas.getWidth(), emojiCanvas.getHeight());
    drawable.draw(emojiCanvas);
    return bitmap;
  }
}
