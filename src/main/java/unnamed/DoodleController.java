/*
 * Keeps an ordered stack of emoji sticker items for a host view and turns touch input into moves,
 * zooms, rotations and selection. Each touch event first updates the hovered item and is then fed
 * to scale, rotation, move and tap detectors whose listeners are built with this controller. With
 * no selection, gestures change the hovered item's own transform at once. After a tap selects an
 * item, gestures change only a copy held in transform, which is later applied with a spring
 * animation or set directly. Every visible change ends in host.invalidate2() through onReset.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AnticipateInterpolator;

import com.cyvovel.ui.component.doodle.DoodleItem;
import com.cyvovel.ui.component.doodle.EmojiStickerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DoodleController implements DoodleListener {
  DoodleController.Host host;

  private final EmojiCache2 drawContext;

  /**
   * List order is z-order: drawAll paints from first to last and findItemAt searches from last to
   * first, so the last item is both on top and hit first.
   */
  private final List<EmojiStickerItem> items = new ArrayList<>();

  /**
   * Working copy of the selected item's parent transform. It is non-null only while an item is
   * selected, and the item's real transform stays untouched until commitTransform or
   * finishTransform.
   */
  private ViewTransform transform;

  private EmojiStickerItem activeItem;

  /**
   * Item under the finger, set on ACTION_DOWN and cleared on ACTION_UP. Drags act on it, and so do
   * zoom and rotation when nothing is selected.
   */
  EmojiStickerItem hovered;

  private ScaleGestureDetector scaleDetector;

  private RotationGestureDetector rotateDetector;

  private MoveGestureTracker moveDetector;

  private GestureDetectorCompat gestureDetector;

  private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new DoodleScaleListener(this);

  private final RotationGestureDetector.NoOpRotationListener rotateListener = new DoodleRotationListener(this);

  private final GestureDetector.SimpleOnGestureListener gestureListener = new DoodleGestureListener(this);

  private final MoveGestureTracker.SimpleGestureListener moveListener = new DoodleMoveListener(this);

  boolean itemSelected;

  /**
   * When true, onTouchEvent drops every event before any detector sees it.
   */
  boolean locked;

  public DoodleController(Context context, DoodleController.Host host, EmojiCache2 dataStore) {
    this.host = host;
    this.drawContext = dataStore;
    this.initDetectors(context);
  }

  /**
   * Removing and re-adding moves the item to the end of the list, which is the top of the stack.
   * An item not in the list is left out, and no redraw is asked for.
   */
  private void bringToFront(EmojiStickerItem item) {
    if (this.items.remove(item)) {
      this.items.add(item);
      host.invalidate2();
    }
  }

  /**
   * The item is appended first. If another item is selected, its working transform is then
   * animated onto it and the selection is cleared before the redraw.
   */
  public void addItem(EmojiStickerItem item) {
    if (item == null) {
      return;
    }
    items.add(item);
    if (activeItem != null) {
      commitTransform();
    }
    onReset();
  }

  public boolean hasSelection() {
    return activeItem != null;
  }

  public void removeItem(EmojiStickerItem item) {
    if (item == null) {
      return;
    }
    items.remove(item);
    item.release();
    onReset();
  }

  /**
   * Removing through the iterator avoids a ConcurrentModificationException while each item is
   * released in turn.
   */
  public void clearItems() {
    Iterator<EmojiStickerItem> itemIterator = items.iterator();
    while (itemIterator.hasNext()) {
      EmojiStickerItem item = itemIterator.next();
      item.release();
      itemIterator.remove();
    }
  }

  // Entry points used by the gesture listeners.
  static void dispatchTap(DoodleController controller, MotionEvent event) {
    controller.onTouchDown(event);
  }

  static void dispatchDrag(DoodleController controller, PointF delta) {
    controller.dragBy(delta);
  }

  /** Zoom and rotation go to the working transform of the selection, else to the hovered item. */
  static void dispatchScale(DoodleController controller, float scaleFactor) {
    ViewTransform target = controller.gestureTarget();
    if (target != null) {
      // The detector reports a ratio, which is turned into a delta here: a factor of 1.1 becomes
      // zoomBy(0.1), and 0.9 becomes zoomBy(-0.1).
      target.zoomBy(scaleFactor - 1f);
      controller.onReset();
    }
  }

  static void dispatchRotate(DoodleController controller, float degrees) {
    ViewTransform target = controller.gestureTarget();
    if (target != null) {
      target.rotate(degrees);
      controller.onReset();
    }
  }

  /**
   * Returns null when nothing is selected and no item is hovered, so scale and rotate gestures
   * over empty space do nothing.
   */
  private ViewTransform gestureTarget() {
    if (itemSelected) {
      return transform;
    }
    return hovered == null ? null : hovered.getParent();
  }

  private void initDetectors(Context context) {
    scaleDetector = new ScaleGestureDetector(context, scaleListener);
    rotateDetector = new RotationGestureDetector(context, rotateListener);
    moveDetector = new MoveGestureTracker(context, moveListener);
    gestureDetector = new GestureDetectorCompat(context, gestureListener);
  }

  public List<EmojiStickerItem> getItems() {
    return items;
  }

  /**
   * The item is sized to the host's current width and height, centred and set to its default zoom.
   * It then goes through addItem, which commits any selection and redraws.
   */
  public void addNewItem(EmojiKey key) {
    EmojiStickerItem item = new EmojiStickerItem(drawContext, new ViewTransform(), this, key, host.getWidth(), host.getHeight());
    item.resetToCenter();
    item.getParent().setZoom(item.getParent().getDefaultZoom());
    addItem(item);
  }

  public void drawAll(Canvas canvas) {
    for (DoodleItem item : items) {
      item.draw(canvas);
    }
  }

  public void drawSelected(Canvas canvas) {
    if (activeItem != null) {
      activeItem.draw(canvas);
    }
  }

  /**
   * hovered is updated before the detectors run, so callbacks fired for this same down event
   * already see the item under the finger. getAction() is compared unmasked, so only the plain
   * ACTION_DOWN and ACTION_UP values change hovered.
   */
  public void onTouchEvent(MotionEvent event) {
    if (locked) {
      return;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        hovered = null;
        break;
      case MotionEvent.ACTION_DOWN:
        hovered = findItemAt(event.getX(), event.getY());
        if (hovered != null) {
          bringToFront(hovered);
        }
        break;
      }

    scaleDetector.onTouchEvent(event);
    rotateDetector.handleTouch(event);
    moveDetector.handleTouch(event);
    gestureDetector.onTouchEvent(event);
  }

  @Override
  public void onReset() {
    host.invalidate2();
  }

  /**
   * Animates the parent's scale to 0 on an anticipate curve, rebuilding the item's matrix and
   * redrawing on every frame. DoodleAnimatorListener receives the animation's lifecycle events.
   */
  @Override
  public void onDoodleChanged(final EmojiStickerItem doodle) {
    final PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
      "scale",
      0f);
    final ObjectAnimator resetAnimator = ObjectAnimator.ofPropertyValuesHolder(
      doodle.getParent(),
      propertyValuesHolder
      );

    // Configure animation parameters
    resetAnimator.setInterpolator(new AnticipateInterpolator());
    resetAnimator.setDuration(ScreenUtils.INSTANCE.getAnimationDuration());
    resetAnimator.addUpdateListener((valueAnimator) -> {
        doodle.updateMatrix();
        onReset();
      });
    resetAnimator.addListener(new DoodleAnimatorListener(this, doodle));
    resetAnimator.start();
  }

  /**
   * Scans from the end of the list so that, where items overlap, the topmost one is returned.
   * Returns null when no item contains the point.
   */
  private EmojiStickerItem findItemAt(float x, float y) {
    PointF point = new PointF(x, y);

    for (int i = items.size() - 1; i >= 0; i--) {
      if (items.get(i).hitTest(point)) {
        return items.get(i);
      }
    }

    return null;
  }

  /**
   * The selection is cleared as soon as the animation starts, not when it ends, so a new tap can
   * select another item while this one is still moving.
   */
  private void commitTransform() {
    if (activeItem == null) {
      return;
    }
    animateTo(activeItem, transform.getTranslateX(), transform.getTranslateY(), transform.getZoom(), transform.getRotation());
    resetSelection();
  }

  /**
   * Turns off bounds drawing on the active item before dropping it. It also works when nothing is
   * selected.
   */
  final void resetSelection() {
    itemSelected = false;
    transform = null;
    if (activeItem != null) {
      activeItem.setDrawBounds(false);
      activeItem = null;
    }
  }

  public void cancelPending() {
    finishTransform(false);
  }

  /**
   * A tap on the selected item is passed to that item. A tap on empty space or on another item
   * while one is selected only commits the current selection; that same tap does not select the
   * other item. A tap on an item with nothing selected selects it, copies its transform and shows
   * its bounds.
   */
  private void onTouchDown(MotionEvent event) {
    final EmojiStickerItem hitItem = findItemAt(event.getX(), event.getY());
    final boolean finished = hitItem != null && activeItem != null && activeItem.equals(hitItem);

    if (finished) {
      hitItem.handleTap(event.getX(), event.getY());
      return;
    }
    if (activeItem != null && hitItem == null || hitItem != null && activeItem != null && !hitItem.equals(activeItem)) {
      commitTransform();
    } else if (hitItem != null) {
      itemSelected = true;
      transform = hitItem.getParent().copy();
      activeItem = hitItem;
      activeItem.setDrawBounds(true);
      animateAdd(hitItem);
    }
  }

  /**
   * Each axis is checked on its own, so an item can keep sliding along one axis when the move on
   * the other would leave the host. translate takes a fraction of the host size: with width 1000
   * and delta.x 50 the call is translate(0.05, 0). With left at 980, the new left of 1030 is past
   * 1000, so the x step is skipped.
   */
  private void dragBy(PointF transferDelta) {
    // not hovered at any item?
    if (hovered == null || itemSelected) {
      return;
    }
    boolean drawn = false;
    final float position = hovered.getLeft() + transferDelta.x;

    if (position >= 0 && position <= host.getWidth()) {
      hovered.getParent().translate(transferDelta.x / host.getWidth(), 0);
      drawn = true;
    }
    if ((hovered.getTop() + transferDelta.y) >= 0 && (hovered.getTop() + transferDelta.y) <= host.getHeight()) {
      hovered.getParent().translate(0, transferDelta.y / host.getHeight());
      drawn = true;
    }
    if (drawn) {
      // redraw the view to show the moved item
      onReset();
    }
  }

  /**
   * With true, the working copy's values are written straight onto the item and the selection is
   * cleared with no animation. With false, the values are animated through commitTransform. Does
   * nothing when no item is selected.
   */
  public void finishTransform(boolean shouldContinue) {
    if (activeItem == null || transform == null) return;

    if (shouldContinue) {
      activeItem.getParent().setTranslateX(transform.getTranslateX());
      activeItem.getParent().setTranslateY(transform.getTranslateY());
      activeItem.getParent().setZoom(transform.getZoom());
      activeItem.getParent().setRotation(transform.getRotation());
      activeItem.updateMatrix();
      resetSelection();
    } else {
      commitTransform();
    }
  }

  /**
   * ObjectAnimator finds setters on the item's parent by the names x, y, scale and rotation, and
   * animates all four together. Each frame rebuilds the item's matrix and redraws.
   */
  private void animateTo(final EmojiStickerItem item, final float x, final float y, float zoom, float rotation) {
    // List of property values holders.
    final PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(
      "x",
      x);
    final PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(
      "y",
      y);
    final PropertyValuesHolder holderScale = PropertyValuesHolder.ofFloat(
      "scale",
      zoom);
    final PropertyValuesHolder holderRotation = PropertyValuesHolder.ofFloat(
      "rotation",
      rotation);
    final ObjectAnimator resetAnimator = ObjectAnimator.ofPropertyValuesHolder(
      item.getParent(),
      holderX,
      holderY,
      holderScale,
      holderRotation
      );

    // Configure animation parameters
    resetAnimator.setInterpolator(new SpringInterpolator());
    resetAnimator.setDuration(ScreenUtils.INSTANCE.getAnimationDuration());
    resetAnimator.addUpdateListener((valueAnimator) -> {
        item.updateMatrix();
        onReset();
      });
    resetAnimator.addListener(new TransformAnimatorListener(this));
    resetAnimator.start();
  }

  private void animateAdd(final EmojiStickerItem item) {
    animateTo(item, item.getScaleX(), item.getScaleY(), item.getFitScale(), 1f);
  }

  /**
   * Supplies the size of the drawing area, which scales drags and sizes new items, and the redraw
   * call behind onReset.
   */
  public interface Host {
    int getHeight();

    int getWidth();

    void onSelectionChanged();

    void invalidate2();
  }
}
