/*
 * Shows one emoji as a sticker over an image that can be moved, scaled, rotated, flipped and
 * removed. The sticker starts as a faint placeholder at scale 0. Picking an emoji renders it
 * locally, then BitmapTarget swaps in the downloaded image. Focus drives setActive: focusing shows
 * the close and flip handles, moves the sticker to its editing spot and opens the picker through
 * the listener. Losing focus animates it back to its saved transform. OverlayControllerView routes
 * drags through the MultiTouchController callbacks and saves or restores placement through
 * getState and OverlayState.
 */
package com.cyvovel.ui.component.overlay;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import mewe.emoji.ui.EmojiSelectionListener;
import mewe.emoji.ui.EmojiViewPagerKtKt;

import unnamed.AnimUtils;
import unnamed.BitmapUtils;
import unnamed.EmojiDataStore;
import unnamed.EmojiKey;
import unnamed.EmojiReactionHelper;
import unnamed.ScreenUtils;
import unnamed.SpringInterpolator;
import unnamed.Tasks;
import unnamed.MultiTouchController;

public class EmojiStickerView extends android.support.v7.widget.AppCompatImageView implements OverlayItem {

  /**
   * Computed once from application resources and used as the pixel size when an emoji drawable is
   * rendered to a bitmap.
   */
  private static final int stickerSize = BaseApplication.getInstance()
                                                     .getResources()
                                                     .getDimensionPixelSize(
                                                       R.dimen.emoji_sticker_size_overlay);

  ViewGroup parentView;

  EmojiDataStore emojiCache;

  /**
   * Placement saved when the sticker gains focus and restored when it loses focus. Null until the
   * first activation.
   */
  private AnimParams transform;

  /**
   * Close-handle rectangle in the view's own unscaled coordinates, the same space ViewTapListener
   * tests tap points in.
   */
  Rect closeBounds;

  private OverlayState state;

  /**
   * Shared with BitmapTarget, ReshowAnimationListener and draw. Set to null or recycled only
   * through dismiss.
   */
  Bitmap bitmap;

  private Drawable closeIcon;
  private GestureDetector gestureDetector;

  private int handleSize;
  private int handleOffset;
  private int handleMargin;
  private Drawable flipIcon;
  private Rect visibleRect;
  Rect flipBounds;

  private boolean controlsVisible;
  /**
   * True once an emoji has been applied. It gates the flip handle, export drawing and getState.
   */
  boolean loaded;
  /**
   * Also restored from and saved to OverlayState.locked.
   */
  boolean flipped;

  EmojiOverlayListener listener;

  private String imagePath;

  /**
   * When the picker returns an emoji, it applies it and closes the picker. toggleSoftInput
   * switches keyboard visibility, so it is called only when the keyboard is showing, which hides
   * it.
   */
  EmojiSelectionListener emojiPickedListener = emoji -> {
    applyEmoji(emoji);

    if (listener != null) {
      listener.onDismiss();

      BaseActivity activity = (BaseActivity) EmojiViewPagerKtKt.getActivity(this);

      if (activity.isKeyboardVisible()) {
        InputMethodManager imm =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
      }
    }
  };

  /**
   * Maps the view's 0..width by 0..height box through its matrix, so scale, rotation and
   * translation are included, then shifts it by left and top into parent coordinates for
   * OverlayControllerView's hit test. The handles sit in the top corners. For example, with
   * handleSize 48 and width 200, margin is 24 and offset is 12, giving close (128,12,176,60) and
   * flip (24,12,72,60).
   */
  private void updateBounds() {
    RectF boundsRectF = new RectF();
    boundsRectF.top = 0;
    boundsRectF.bottom = getHeight();
    boundsRectF.left = 0;
    boundsRectF.right = getWidth();

    Matrix matrix = getMatrix();
    matrix.mapRect(boundsRectF);

    boundsRectF.offset(getLeft(), getTop());

    boundsRectF.round(visibleRect);

    closeBounds.set(getWidth() - handleSize - handleMargin,
                    handleOffset,
                    getWidth() - handleMargin,
                    handleSize + handleOffset);

    flipBounds.set(handleMargin,
                    handleOffset,
                    handleSize + handleMargin,
                    handleSize + handleOffset);
  }

  public EmojiStickerView(Context context, ViewGroup parentView, OverlayState state) {
    super(context);
    this.state = state;
    setParentView(parentView);
    init(context);
  }

  /**
   * flipped changes at once, but the bitmap is mirrored only when the shrink ends in
   * ReshowAnimationListener, which then plays showAnim to grow it back to scale 1.
   */
  final void flip() {
    flipped = !flipped;

    ObjectAnimator hideAnim =
      ObjectAnimator.ofPropertyValuesHolder(
        this, PropertyValuesHolder.ofFloat("scaleX", 1f, 0),
        PropertyValuesHolder.ofFloat("scaleY", 1f, 0));

    ObjectAnimator showAnim =
      ObjectAnimator.ofPropertyValuesHolder(
        this, PropertyValuesHolder.ofFloat("scaleX", 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1f));

    hideAnim.addListener(new ReshowAnimationListener(this, showAnim));
    hideAnim.setInterpolator(new AnticipateInterpolator());
    hideAnim.setDuration(ScreenUtils.INSTANCE.getWidth200());
    hideAnim.start();
  }

  /**
   * flipped must be set before loadEmoji, because renderEmoji reads it to decide whether to
   * mirror.
   */
  private void restoreState() {
    if (state == null || TextUtils.isEmpty(state.tag)) {
      return;
    }

    flipped = state.locked;

    loadEmoji(state.tag);
  }

  /**
   * Caps pinch scaling at 5x. There is no lower bound.
   */
  private void setScale(float scaleFactor) {
    float scale = Math.min(5.0f, scaleFactor);
    setScaleX(scale);
    setScaleY(scale);
  }

  private void setupGestureDetector(Context context) {
    gestureDetector = new GestureDetector(context, new ViewTapListener(this));
  }

  @Override
  public MultiTouchController<OverlayItem> getMultiTouchController() {
    // Returns a new controller on every call. OverlayControllerView keeps the one it gets when a
    // touch starts on this sticker.
    return new MultiTouchController<>(this);
  }

  @Override
  public Rect getVisibleRect() {
    // Recomputed on every call, because the view's matrix changes as it is dragged.
    updateBounds();
    return visibleRect;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    int stickerSize =
      getContext().getResources()
                  .getDimensionPixelSize(
                    R.dimen.emoji_sticker_size_overlay);

    // Forces a fixed square layout, whatever params it was added with.
    setLayoutParams(new FrameLayout.LayoutParams(stickerSize, stickerSize));

    restoreState();

    // The saved fields come back in the order getState wrote them. rotation holds X, scale holds
    // Y, x holds rotation and y holds scale, so animateTo gets x, y, rotation, scale. A new
    // sticker instead takes focus, which starts setActive.
    if (state != null) {
      animateTo(state.rotation, state.scale, state.x, state.y);
    } else {
      requestFocus();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Handles are drawn only while the sticker is active. The flip handle also needs a loaded
    // emoji, matching the check in ViewTapListener.
    if (controlsVisible) {
      updateBounds();

      closeIcon.setBounds(closeBounds);
      closeIcon.draw(canvas);

      if (loaded) {
        flipIcon.setBounds(flipBounds);
        flipIcon.draw(canvas);
      }
    }
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    // The first activation is posted 250 ms later. Later focus changes apply at once.
    if (transform == null) {
      Tasks.postDelayed(() -> setActive(gainFocus), 250);
    } else {
      setActive(gainFocus);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Feeds taps to ViewTapListener for the close and flip handles, then lets the image view
    // handle the event as usual.
    gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void setEmojiProvider(EmojiOverlayListener listener) {
    this.listener = listener;
  }

  public void setParentView(ViewGroup parentView) {
    this.parentView = parentView;
  }

  /**
   * The short name becomes the state tag that loadEmoji looks up again on restore. Full alpha
   * replaces the 0.45 placeholder alpha set in init.
   */
  private void applyEmoji(EmojiKey emojiKey) {
    imagePath = emojiKey.getShortName();
    loaded = true;
    setAlpha(1.0f);

    // Shows a locally drawn emoji at once, while the URL request finishes in BitmapTarget.
    renderEmoji(emojiKey);

    String url = EmojiReactionHelper.buildEmojiUrl(emojiKey);
    loadImage(url);
  }

  private void renderEmoji(EmojiKey emojiKey) {
    Drawable dr = emojiKey.createDrawable(emojiCache);
    dr.setBounds(0, 0, stickerSize, stickerSize);
    bitmap = BitmapUtils.toBitmap(dr);

    if (flipped) {
      bitmap = BitmapUtils.flipHorizontally(bitmap);
    }

    setImageBitmap(bitmap);
  }

  @Override
  public void select() {
    bitmap = AnimUtils.getDrawingCacheBitmap(this);
  }

  @Override
  public void onRemoved() {
    clearFocus();
  }

  /**
   * Shrinks to zero on a hardware layer. RemoveViewListener then clears focus and detaches the
   * view.
   */
  protected void removeWithAnimation() {
    animate()
      .scaleX(0)
      .scaleY(0)
      .setInterpolator(new AnticipateInterpolator())
      .setDuration(ScreenUtils.INSTANCE.getWidth200())
      .setListener(new RemoveViewListener(this))
      .withLayer()
      .start();
  }

  private void loadImage(String imageUrl) {
    ImageLoader.loadBitmapIntoTarget(getContext(), imageUrl, new BitmapTarget(this));
  }

  @Override
  public OverlayState getState() {
    // Placeholders return null, so saveStates leaves out stickers with no emoji.
    if (!loaded) {
      return null;
    }

    OverlayState st = new OverlayState();
    st.rotation = getX();
    st.scale = getY();
    st.x = getRotation();
    st.y = getScaleX();
    st.tag = this.imagePath;
    // lines carries the item type, which restoreChildren passes to OverlayViewFactory.
    st.lines = getType();
    st.locked = flipped;

    return st;
  }

  private void init(Context context) {
    // Fills injected fields through the app component, including emojiCache, before any emoji
    // lookup.
    App.Companion.getComponent().inject(this);
    setFocusable(true);
    setFocusableInTouchMode(true);
    setClickable(true);

    visibleRect = new Rect();
    closeBounds = new Rect();

    closeIcon = context.getDrawable(R.drawable.ic_close_circle_red);
    handleSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_huger);
    // Starting at scale 0 makes animateTo choose the overshoot interpolator for the first
    // appearance.
    setScaleX(0);
    setScaleY(0);
    // Handles are inset by half their size from the side and a quarter from the top.
    handleMargin = handleSize / 2;
    handleOffset = handleSize / 4;

    flipBounds = new Rect();
    flipIcon = context.getDrawable(R.drawable.ic_flip_red);
    setAlpha(0.45f);
    setImageResource(R.drawable.ic_grinning_sticker);
    setupGestureDetector(context);
  }

  private void loadEmoji(String key) {
    EmojiKey emoji = emojiCache.findEmoji(key);
    // An unknown key leaves the sticker as an unloaded placeholder.
    if (emoji != null) applyEmoji(emoji);
  }

  /**
   * With no saved transform, the sticker goes back to the parent's centre at rotation 0 and scale
   * 1.
   */
  protected void restoreTransform(AnimParams st) {
    if (st == null) {
      animateTo(parentView.getWidth() / 2 - getWidth() / 2,
                parentView.getHeight() / 2 - getHeight() / 2,
                0,
                1);
    } else {
      animateTo(st.x, st.y, st.rotation, st.scale);
    }
  }

  protected void animateTo(float x, float y, float rotation, float scale) {
    // Cancelling first keeps a running move from fighting the new target.
    animate().cancel();

    ViewPropertyAnimator animator =
      animate().y(y)
               .x(x)
               .rotation(rotation)
               .scaleX(scale)
               .scaleY(scale)
               .withLayer()
               .setInterpolator(new SpringInterpolator())
               .setDuration(ScreenUtils.INSTANCE.getWidth400());

    // A sticker still at scale 0 has never been shown, so it grows in with overshoot instead of
    // the spring.
    if (getScaleX() == 0 || getScaleY() == 0) {
      animator.setInterpolator(new OvershootInterpolator());
    }

    animator.start();
  }

  protected void setActive(boolean active) {
    // Retries every 50 ms until the parent has a height, because every position below is computed
    // from parent size.
    if (parentView.getHeight() == 0) {
      // wait until the parent view has been laid out
      Tasks.postDelayed(() -> setActive(active), 50);
      return;
    }

    if (active) {
      controlsVisible = true;

      // On first activation, the sticker is placed at the parent's centre and that spot is
      // recorded. Later activations record the current placement, so deactivation can return to
      // it.
      if (transform == null) {
        transform = new AnimParams(
          0f, 1f, parentView.getWidth() / 2 - getWidth() / 2,
          parentView.getHeight() / 2 - getHeight() / 2);

        setX(parentView.getWidth() / 2 - getWidth() / 2);
        setY(parentView.getHeight() / 2 - getHeight() / 2);
      } else {
        transform = new AnimParams(this);
      }

      // Tablets move the sticker to the centre. Phones centre it horizontally and lift its bottom
      // above OverlayUtils.counter. For example, parent height 1000, bottomMargin 0, counter 300
      // and height 100 give y = 600. If the sticker's height is still 0, the parent's middle is
      // used instead.
      if (ScreenUtils.isTabletDevice()) {
        restoreTransform((AnimParams) null);
      } else {
        int aboveKeyboard = OverlayUtils.counter;

        animateTo(parentView.getWidth() / 2 - getWidth() / 2,
                  getHeight() == 0 ?
                  parentView.getHeight() / 2 :
                  ((FrameLayout.LayoutParams) parentView.getLayoutParams()).bottomMargin +
                  parentView.getHeight() - aboveKeyboard - getHeight(),
                  0,
                  1);
      }

      if (listener != null) {
        listener.onEmojiPicked(emojiPickedListener);
      }
    } else {
      controlsVisible = false;
      // Returns the sticker to where it was before this activation.
      restoreTransform(transform);

      if (listener != null) {
        listener.onDismiss();
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Paint p) {
    if (bitmap != null && loaded) {
      // Only placed, loaded stickers are drawn into the caller's canvas. The current transform is
      // applied first.
      OverlayUtils.applyTransform(this, transform);
      OverlayUtils.drawTransformedBitmap(bitmap, canvas, p, this, parentView);
    }
  }

  @Override
  public void dismiss() {
    // Only a live bitmap is recycled. After this call, draw must not run with the same bitmap.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  @Override
  public void getPositionAndScale(OverlayItem obj, MultiTouchController.PositionAndScale ti) {
    // Rotation is handed to the controller in radians, and setPositionAndScale converts it back to
    // degrees.
    ti.set(getX(),
        getY(),
        true,
        getScaleX(),
        true,
        getScaleX(),
        getScaleY(),
        true,
        (float) Math.toRadians(getRotation()));
  }

  @Override
  public boolean setPositionAndScale(OverlayItem obj,
                   MultiTouchController.PositionAndScale ti,
                   MultiTouchController.PointInfo touchPoint) {
    // Depending on touchPoint.isMultiTouch(), either rotation and scale or position is updated.
    if (touchPoint.isMultiTouch()) {
      setRotation(BaseOverlayEditText.radiansToDegrees(ti.getAngle()));
      setScale(ti.getScale());
    } else {
      setX(ti.getXOff());
      setY(ti.getYOff());
    }

    // Keeps transform non-null after any drag, so a later activation saves from this placement.
    transform = OverlayUtils.ensureTransform(transform, this);
    invalidate();
    return true;
  }

  @Override
  public OverlayItem getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
    // The controller only ever drags this sticker.
    return this;
  }

  @Override
  public void selectObject(OverlayItem obj, MultiTouchController.PointInfo touchPoint) {

  }

  @Override
  public boolean hitTest(MotionEvent event) {
    return false;
  }

  public int getType() {
    return 4;
  }

  @Override
  public boolean isLocked() {
    return true;
  }

  @Override
  public boolean isEditing() {
    return false;
  }
}
