/*
 * Hosts overlay items as FrameLayout children and decides which one receives each touch. Every
 * addView overload checks that the child is an OverlayItem and gives locked items the emoji
 * listener. Touches are matched to the topmost child whose visible rect contains them. A focused
 * child gets the events itself, while other hits are handled here by that child's
 * MultiTouchController plus a tap detector. The rest of the class saves, restores, reloads,
 * recycles and draws all children in child order.
 */
package com.cyvovel.ui.component.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mewe.emoji.ui.widget.EmojiEditText;

import unnamed.MultiTouchController;

public class OverlayControllerView extends FrameLayout implements EditTextHost {

  private MultiTouchController<OverlayItem> multiTouchController;
  private GestureDetector gestureDetector;
  private OverlayItem activeChild;
  /**
   * True from the down or move that starts on a child until up or cancel, so a drag keeps going
   * after the finger leaves the child.
   */
  boolean touching;
  /**
   * Index of the child the last touch landed on, read by ChildTapListener.
   */
  int focusedIndex = -1;
  /**
   * Set when a tap outside takes focus away. The next onTouchEvent is swallowed once.
   */
  private boolean interceptPending;
  private EmojiOverlayListener emojiListener;

  public OverlayControllerView(Context context) {
    super(context);
    setupGestureDetector();
  }

  private void setupGestureDetector() {
    // No detector in layout preview.
    if (isInEditMode()) {
      return;
    }

    gestureDetector = new GestureDetector(getContext(), new ChildTapListener(this));
  }

  @Override
  public void addView(View child) {
    checkChild(child);
    attachEmojiProvider((OverlayItem) child);
    super.addView(child);
  }

  public void recycleChildren() {
    if (getChildCount() == 0) {
      return;
    }

    for (int i = 0; i < getChildCount(); i++) {
      OverlayItem child = (OverlayItem) getChildAt(i);
      child.dismiss();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int foundIndex = findChildAt(ev);

    // Items whose hitTest is true get the raw event and the parent does not intercept. Others are
    // intercepted unless already focused, so a focused sticker gets its own handle taps.
    if (foundIndex != -1) {
      // we are selecting a child, redirect touch event to child
      if (((OverlayItem) getChildAt(foundIndex)).hitTest(ev)) {
        getChildAt(foundIndex).dispatchTouchEvent(ev);// hack to dispatch onTouch event to child
        return false;
      } else {
        return !getChildAt(foundIndex).isFocused();
      }
    } else if (getChildCount() > 0) {
      boolean wasFocused = false;

      // we clicked outside so let the child know that other one got selected
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);

        if (child.isFocused()) {
          wasFocused = true;
        }

        ((OverlayItem) child).onRemoved();
      }

      if (wasFocused) {
        // hack: touch up event wasn't received by focused item now, ignore it
        interceptPending = true;
        return true;
      }
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (interceptPending) {
      interceptPending = false;
      return true;
    }

    if (event.getAction() == MotionEvent.ACTION_CANCEL ||
      event.getAction() == MotionEvent.ACTION_UP) {

      touching = false;
    }

    // Not touching means this event may start a new drag on the topmost child. A fresh controller
    // is taken from it each time.
    final int foundIndex = findChildAt(event);

    // An up event first clears touching, so it is handled here again with a new controller for the
    // child under the finger.
    if (foundIndex != -1 && !touching) {
      // we are selecting a child, redirect touch event to child
      if (event.getAction() == MotionEvent.ACTION_DOWN ||
        event.getAction() == MotionEvent.ACTION_MOVE) {

        touching = true;
      }

      focusedIndex = foundIndex;
      activeChild = (OverlayItem) getChildAt(focusedIndex);
      multiTouchController = activeChild.getMultiTouchController();
      gestureDetector.onTouchEvent(event);
      return multiTouchController.onTouchEvent(event);
    } else if (touching && multiTouchController != null) {
      gestureDetector.onTouchEvent(event);
      return multiTouchController.onTouchEvent(event);
    }

    return super.onTouchEvent(event);
  }

  /**
   * Only children added after this call get the listener, because it is attached in addView.
   */
  public void setEmojiProvider(EmojiOverlayListener listener) {
    this.emojiListener = listener;
  }

  public void draw(Canvas canvas, Paint p) {
    if (getChildCount() == 0) {
      return;
    }

    // Draws in child order, so later children land on top. This matches findChildAt, which prefers
    // the last child.
    for (int i = 0; i < getChildCount(); i++) {
      OverlayItem child = (OverlayItem) getChildAt(i);
      child.draw(canvas, p);
    }
  }

  public OverlayControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupGestureDetector();
  }

  @Override
  public void addView(View child, int index) {
    checkChild(child);
    attachEmojiProvider((OverlayItem) child);
    super.addView(child, index);
  }

  public void restoreChildren(ArrayList<OverlayState> states) {
    for (OverlayState state : states) {
      // lines holds the item type here. Type 5 entries are skipped and not recreated.
      if (state.lines == 5) {
        continue;
      }

      View v = OverlayViewFactory.create(getContext(), state.lines, this, state);
      // Goes through addView, so restored items also get the listener.
      addView(v);
    }
  }

  public OverlayControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupGestureDetector();
  }

  public void reloadChildren() {
    if (getChildCount() == 0) {
      return;
    }

    for (int i = 0; i < getChildCount(); i++) {
      ((OverlayItem) getChildAt(i)).select();
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    checkChild(child);
    attachEmojiProvider((OverlayItem) child);
    super.addView(child, index, params);
  }

  @TargetApi(21)
  public OverlayControllerView(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupGestureDetector();
  }

  @Override
  public void addView(View child, android.view.ViewGroup.LayoutParams params) {
    checkChild(child);
    attachEmojiProvider((OverlayItem) child);
    super.addView(child, params);
  }

  public void saveStates(ArrayList<OverlayState> array) {
    if (getChildCount() == 0) {
      return;
    }

    for (int i = 0; i < getChildCount(); i++) {
      OverlayItem item = (OverlayItem) getChildAt(i);
      OverlayState state = item.getState();
      if (state != null) {
        array.add(state);
      }
    }
  }

  @Override
  public void addView(View child, int width, int height) {
    checkChild(child);
    attachEmojiProvider((OverlayItem) child);
    super.addView(child, width, height);
  }

  @Override
  public void onEditTextAttached(EmojiEditText editText) {
    if (emojiListener != null) {
      emojiListener.onTextFocused(editText);
    }
  }

  private int findChildAt(MotionEvent ev) {
    final int count = getChildCount();

    // if empty we return
    if (count == 0) {
      return -1;
    }

    // Searches from the last child down, so the topmost overlapping item wins.
    for (int i = count - 1; i >= 0; i--) {
      OverlayItem child = (OverlayItem) getChildAt(i);

      if (hitTest(child, ev.getX(), ev.getY())) {
        return i;
      }
    }

    return -1;
  }

  private boolean hitTest(OverlayItem v, float x, float y) {
    // Coordinates are truncated to int. getVisibleRect is in parent space, matching the event
    // here.
    return v.getVisibleRect().contains((int) x, (int) y);
  }

  private void checkChild(View child) {
    if (!(child instanceof OverlayItem)) {
      throw new IllegalStateException("Child must implement OverlayView interface");
    }
  }

  private void attachEmojiProvider(OverlayItem child) {
    // Only locked items get the listener. EmojiStickerView always reports locked.
    if (child.isLocked()) {
      child.setEmojiProvider(emojiListener);
    }
  }
}
