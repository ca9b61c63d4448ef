package mewe.emoji.ui.widget;

import mewe.emoji.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPagerUtils;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;


/**
 * Bottom sheet behavior whose scrolling-child search passes through a ViewPager. It moves the
 * sheet between an expanded offset, a collapsed offset and, when hideable, the parent height.
 */
@SuppressWarnings("unused")
public class ViewPagerBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

  /**
   * Callback for monitoring events about bottom sheets.
   */
  public abstract static class BottomSheetCallback {

    /**
     * Called when the bottom sheet changes its state.
     *
     * @param bottomSheet The bottom sheet view.
     * @param newState    The new state. This will be one of {@link #STATE_DRAGGING},
     *                    {@link #STATE_SETTLING}, {@link #STATE_EXPANDED},
     *                    {@link #STATE_COLLAPSED}, or {@link #STATE_HIDDEN}.
     */
    public abstract void onStateChanged(View bottomSheet, int newState);

    /**
     * Called when the bottom sheet is being dragged.
     *
     * @param bottomSheet  The bottom sheet view.
     * @param slideOffset  The new offset of this bottom sheet within [-1,1] range. Offset increases
     *                     as this bottom sheet is moving upward. From 0 to 1 the sheet is between
     *                     collapsed and expanded states and from -1 to 0 it is between hidden and
     *                     collapsed states.
     */
    public abstract void onSlide(View bottomSheet, float slideOffset);
  }

  /**
   * The bottom sheet is dragging.
   */
  private static final int STATE_DRAGGING = 1;

  /**
   * The bottom sheet is settling.
   */
  private static final int STATE_SETTLING = 2;

  /**
   * The bottom sheet is expanded.
   */
  private static final int STATE_EXPANDED = 3;

  /**
   * The bottom sheet is collapsed.
   */
  public static final int STATE_COLLAPSED = 4;

  /**
   * The bottom sheet is hidden.
   */
  private static final int STATE_HIDDEN = 5;

  /**
   * Lower bound for the automatic peek height. It is read from resources on the first layout that
   * needs it; 0 means not read yet.
   */
  private int minPeekHeight;

  /**
   * Peek at the 16:9 ratio keyline of its parent.
   *
   * <p>This can be used as a parameter for {@link #setPeekHeight(int)}.</p>
   */
  private static final int PEEK_HEIGHT_AUTO = -1;

  /**
   * Share of the peek height the sheet must travel below the collapsed offset to be hidden.
   */
  private static final float HIDE_THRESHOLD = 0.5f;

  /**
   * Factor applied to the fling velocity when predicting where the sheet ends up.
   */
  private static final float HIDE_FRICTION = 0.1f;

  /**
   * Current state of the bottom sheet.
   */
  int state = STATE_COLLAPSED;

  /**
   * Whether the peek height is derived from the 16:9 keyline of the parent.
   */
  private boolean fitToContents;

  /**
   * Cap, in pixels per second, applied when the fling velocity is computed.
   */
  private float maxVelocity;

  /**
   * Explicit peek height, clamped to at least 0. It is ignored while fitToContents is set.
   */
  private int peekHeight;

  /**
   * Top of the sheet when expanded. It is recomputed on every layout and is never below 0.
   */
  int expandedOffset;

  /**
   * After layout this is never above expandedOffset.
   */
  int collapsedOffset;

  boolean hideable;

  private boolean skipCollapsed;

  /**
   * Set when a down lands neither on the sheet nor on the scrolling child. Cleared on up or
   * cancel.
   */
  private boolean ignoreEvents;

  /**
   * The sign of the last nested pre-scroll picks the settle target: above 0 expands, 0 picks the
   * nearer offset, and below 0 collapses or hides.
   */
  private int lastNestedScrollDy;

  private boolean nestedScrolled;

  /**
   * Also used as the top offset of a hidden sheet.
   */
  int parentHeight;

  WeakReference<V> viewRef;

  WeakReference<View> nestedScrollingChildRef;

  private BottomSheetCallback callback;

  ViewDragHelper viewDragHelper;

  private VelocityTracker velocityTracker;

  /**
   * INVALID_POINTER_ID unless the current gesture began on the scrolling child.
   */
  int activePointerId;

  /**
   * Y of the last down. Later moves are measured against it.
   */
  private int initialY;

  boolean touchingScrollingChild;

  /**
   * Default constructor for instantiating BottomSheetBehaviors.
   */
  public ViewPagerBottomSheetBehavior() {
  }

  /**
   * Default constructor for inflating BottomSheetBehaviors from layout.
   *
   * @param context The {@link Context}.
   * @param attrs   The {@link AttributeSet}.
   */
  public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Read attributes
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
    // A raw value equal to PEEK_HEIGHT_AUTO is passed through as is, so -1 is not read as a pixel
    // dimension.
    final TypedValue value = a.peekValue(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
    if (value != null && value.data == PEEK_HEIGHT_AUTO) {
      setPeekHeight(value.data);
    } else {
      setPeekHeight(a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, PEEK_HEIGHT_AUTO));
    }
    setHideable(a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false));
    setSkipCollapsed(a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false));
    a.recycle();
    ViewConfiguration configuration = ViewConfiguration.get(context);
    maxVelocity = configuration.getScaledMaximumFlingVelocity();
  }

  @Override
  public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
    // Only the state is saved. Offsets are rebuilt by the next layout.
    return new SavedState(super.onSaveInstanceState(parent, child), state);
  }

  @Override
  public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(parent, child, ss.getSuperState());
    // Intermediate states are restored as collapsed state
    if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
      this.state = STATE_COLLAPSED;
    } else {
      this.state = ss.state;
    }
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
      ViewCompat.setFitsSystemWindows(child, true);
    }
    // Taken before the parent lays the child out, so a drag or settle in progress can be put back
    // at the same top.
    int savedTop = child.getTop();
    // First let the parent lay it out
    parent.onLayoutChild(child, layoutDirection);
    // Offset the bottom sheet
    parentHeight = parent.getHeight();
    int peekHeight;
    if (fitToContents) {
      if (minPeekHeight == 0) {
        minPeekHeight = parent.getResources()
            .getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
      }
      // Integer math. With a parent 1920 tall and 1080 wide: 1080*9/16 = 607, and 1920 - 607 =
      // 1313 when that is above minPeekHeight.
      peekHeight = Math.max(minPeekHeight, parentHeight - parent.getWidth() * 9 / 16);
    } else {
      peekHeight = this.peekHeight;
    }
    // Parent 1920, child 1200 gives 720. A child taller than the parent gives 0.
    expandedOffset = Math.max(0, parentHeight - child.getHeight());
    // A peek taller than the sheet collapses to the expanded offset. For example, 1920 - 1313 =
    // 607 becomes 720.
    collapsedOffset = Math.max(parentHeight - peekHeight, expandedOffset);
    // A hidden state while not hideable matches no branch here, so the sheet stays where the
    // parent placed it.
    if (state == STATE_EXPANDED) {
      ViewCompat.offsetTopAndBottom(child, expandedOffset);
    } else if (hideable && state == STATE_HIDDEN) {
      ViewCompat.offsetTopAndBottom(child, parentHeight);
    } else if (state == STATE_COLLAPSED) {
      ViewCompat.offsetTopAndBottom(child, collapsedOffset);
    } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
      ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
    }
    if (viewDragHelper == null) {
      viewDragHelper = ViewDragHelper.create(parent, stateCallback);
    }
    viewRef = new WeakReference<>(child);
    // The scrolling child is resolved only here, so a ViewPager page change takes effect at the
    // next layout.
    nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
    return true;

  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    if (!child.isShown()) {
      return false;
    }
    int action = event.getActionMasked();
    // While already dragging, a new down is consumed before the drag helper sees it.
    if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
      return true;
    }
    if (viewDragHelper == null) {
      viewDragHelper = ViewDragHelper.create(parent, stateCallback);
    }
    viewDragHelper.processTouchEvent(event);
    if (action == MotionEvent.ACTION_DOWN) {
      // A down starts a new gesture: the tracker is recycled and the pointer id cleared.
      resetVelocityTracker();
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
    // to capture the bottom sheet in case it is not captured and the touch slop is passed.
    if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
      float yDist = Math.abs(initialY - event.getY());
      if (yDist > viewDragHelper.getTouchSlop()) {
        viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
      }
    }
    // Every event of a gesture is consumed unless the gesture is being ignored.
    return !ignoreEvents;
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    if (!child.isShown()) {
      return false;
    }
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      resetVelocityTracker();
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        touchingScrollingChild = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        // Reset the ignore flag
        if (ignoreEvents) {
          ignoreEvents = false;
          // The ignored gesture ends here. The flag is cleared so the next down is judged afresh.
          return false;
        }
        break;
      }
      case MotionEvent.ACTION_DOWN: {
        int initialX = (int) event.getX();
        initialY = (int) event.getY();
        View scroll = nestedScrollingChildRef.get();
        // A down on the scrolling content records its pointer, so drags there go through nested
        // scrolling.
        if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
          activePointerId = event.getPointerId(event.getActionIndex());
          touchingScrollingChild = true;
        }
        ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID &&
            !parent.isPointInChildBounds(child, initialX, initialY);
        break;
      }
    }
    if (!ignoreEvents && viewDragHelper.shouldInterceptTouchEvent(event)) {
      return true;
    }
    // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
    // it is not the top most view of its parent. This is not necessary when the touch event is
    // happening over the scrolling content as nested scrolling logic handles that case.
    View scroll = nestedScrollingChildRef.get();
    return action == MotionEvent.ACTION_MOVE && scroll != null &&
        !ignoreEvents && state != STATE_DRAGGING &&
        !parent.isPointInChildBounds(scroll, (int) event.getX(),
            (int) event.getY()) &&
        Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View directTargetChild, View target, int nestedScrollAxes) {
    lastNestedScrollDy = 0;
    nestedScrolled = false;
    // Per-gesture nested state is reset. Only vertical nested scrolls are accepted.
    return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
      int[] consumed) {
    // Only the scrolling child found at layout moves the sheet.
    if (target != nestedScrollingChildRef.get()) {
      return;
    }
    int currentTop = child.getTop();
    int newTop = currentTop - dy;
    if (dy > 0) { // Upward
      if (newTop < expandedOffset) {
        // For example, top 900, expandedOffset 720 and dy 300 give newTop 600. Only 180 is
        // consumed and the sheet stops expanded.
        consumed[1] = currentTop - expandedOffset;
        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
        setState(STATE_EXPANDED);
      } else {
        consumed[1] = dy;
        ViewCompat.offsetTopAndBottom(child, -dy);
        setState(STATE_DRAGGING);
      }
    } else if (dy < 0 && !target.canScrollVertically(-1)) { // Downward
      // Without hiding, the sheet stops at collapsedOffset. When hideable it follows the scroll
      // below that point.
      if (newTop > collapsedOffset && !hideable) {
        consumed[1] = currentTop - collapsedOffset;
        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
        setState(STATE_COLLAPSED);
      } else {
        consumed[1] = dy;
        ViewCompat.offsetTopAndBottom(child, -dy);
        setState(STATE_DRAGGING);
      }
    }
    dispatchOnSlide(child.getTop());
    lastNestedScrollDy = dy;
    nestedScrolled = true;
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View target) {
    int top;
    int targetState;
    // A sheet resting at the expanded offset always ends expanded, even when nothing was
    // nested-scrolled.
    if (child.getTop() == expandedOffset) {
      setState(STATE_EXPANDED);
      return;
    }
    if (target != nestedScrollingChildRef.get() || !nestedScrolled) {
      return;
    }
    if (lastNestedScrollDy > 0) {
      top = expandedOffset;
      targetState = STATE_EXPANDED;
    } else if (hideable && shouldHide(child, getYVelocity())) {
      top = parentHeight;
      targetState = STATE_HIDDEN;
    } else if (lastNestedScrollDy == 0) {
      int currentTop = child.getTop();
      // When the distances are equal, the sheet collapses.
      if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - collapsedOffset)) {
        top = expandedOffset;
        targetState = STATE_EXPANDED;
      } else {
        top = collapsedOffset;
        targetState = STATE_COLLAPSED;
      }
    } else {
      top = collapsedOffset;
      targetState = STATE_COLLAPSED;
    }
    // When this returns false the target state is set at once. Otherwise the state is SETTLING
    // until SettleRunnable reports the target.
    if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
      setState(STATE_SETTLING);
      ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
    } else {
      setState(targetState);
    }
    nestedScrolled = false;
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target,
      float velocityX, float velocityY) {
    // Only flings from the scrolling child are considered. While not expanded they are always
    // consumed.
    return target == nestedScrollingChildRef.get() &&
        (state != STATE_EXPANDED ||
            super.onNestedPreFling(parent, child, target, velocityX, velocityY));
  }

  /**
   * Sets the height of the bottom sheet when it is collapsed.
   *
   * @param peekHeight The height of the collapsed bottom sheet in pixels.
   * @attr ref android.support.design.R.styleable#BottomSheetBehavior_Layout_behavior_peekHeight
   */
  public final void setPeekHeight(int peekHeight) {
    boolean layout = false;
    if (peekHeight == PEEK_HEIGHT_AUTO) {
      if (!fitToContents) {
        fitToContents = true;
        layout = true;
      }
    } else if (fitToContents || this.peekHeight != peekHeight) {
      fitToContents = false;
      // This collapsedOffset is provisional. Layout recomputes it and clamps it against
      // expandedOffset.
      this.peekHeight = Math.max(0, peekHeight);
      collapsedOffset = parentHeight - peekHeight;
      layout = true;
    }
    // Layout is requested only while collapsed. Other states pick up the new peek on their next
    // layout.
    if (layout && state == STATE_COLLAPSED && viewRef != null) {
      V view = viewRef.get();
      if (view != null) {
        view.requestLayout();
      }
    }
  }

  /**
   * Sets whether this bottom sheet can hide when it is swiped down.
   *
   * @param hideable {@code true} to make this bottom sheet hideable.
   * @attr ref android.support.design.R.styleable#BottomSheetBehavior_Layout_behavior_hideable
   */
  public void setHideable(boolean hideable) {
    this.hideable = hideable;
  }

  /**
   * Sets whether this bottom sheet should skip the collapsed state when it is being hidden after it
   * is expanded once. Setting this to true has no effect unless the sheet is hideable.
   *
   * @param skipCollapsed True if the bottom sheet should skip the collapsed state.
   * @attr ref android.support.design.R.styleable#BottomSheetBehavior_Layout_behavior_skipCollapsed
   */
  public void setSkipCollapsed(boolean skipCollapsed) {
    this.skipCollapsed = skipCollapsed;
  }

  /**
   * Updates the current state of the bottom sheet and notifies the callback.
   *
   * @param state One of the bottom sheet states.
   */
  final void setState(int state) {
    // Repeating the current state sends no callback. A callback is sent only while the sheet view
    // is alive.
    if (this.state == state) {
      return;
    }
    this.state = state;
    View bottomSheet = viewRef.get();
    if (bottomSheet != null) {
      if (callback != null) {
        callback.onStateChanged(bottomSheet, state);
      }
    }
  }

  private void resetVelocityTracker() {
    activePointerId = MotionEvent.INVALID_POINTER_ID;
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  private float getYVelocity() {
    // Units of 1000 give pixels per second, capped at maxVelocity.
    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
    return velocityTracker.getYVelocity(activePointerId);
  }

  /**
   * skipCollapsed hides regardless of position. For example, collapsedOffset 1300, peekHeight 600,
   * top 1400 and velocity 3000: newTop 1700, and 400/600 = 0.67 > 0.5, so the sheet hides. At
   * velocity 0: 100/600 = 0.17, so it does not hide.
   */
  boolean shouldHide(View child, float yVelocity) {
    if (skipCollapsed) {
      return true;
    }
    if (child.getTop() < collapsedOffset) {
      // It should not hide, but collapse.
      return false;
    }
    final float newTop = child.getTop() + yVelocity * HIDE_FRICTION;
    final int peek = fitToContents ? parentHeight - collapsedOffset : peekHeight;
    return Math.abs(newTop - collapsedOffset) / peek > HIDE_THRESHOLD;
  }

  /**
   * Depth-first search. The first match wins; null if none.
   */
  private View findScrollingChild(View view) {
    if (view instanceof android.support.v4.view.NestedScrollingChild && view.isNestedScrollingEnabled()) {
      return view;
    }
    if (view instanceof ViewPager) {
      return findScrollingChild(ViewPagerUtils.getCurrentView((ViewPager) view));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0, count = group.getChildCount(); i < count; i++) {
        View scrollingChild = findScrollingChild(group.getChildAt(i));
        if (scrollingChild != null) {
          return scrollingChild;
        }
      }
    }
    return null;
  }

  // Drag callback handed to the view drag helper.
  private final ViewDragHelper.Callback stateCallback = new mewe.emoji.ui.widget.BottomSheetCallback(this);

  /**
   * Above the collapsed offset, the slide is a fraction of the expanded range: collapsed 1300,
   * expanded 720, top 1010 gives 290/580 = 0.5. Below it, the slide is a negative fraction of
   * the peek (parentHeight - collapsedOffset while fitToContents): top 1600, peek 600 gives -0.5.
   */
  void dispatchOnSlide(int top) {
    View bottomSheet = viewRef.get();
    if (bottomSheet != null && callback != null) {
      if (top > collapsedOffset) {
        callback.onSlide(bottomSheet, (float) (collapsedOffset - top) /
            (fitToContents ? parentHeight - collapsedOffset : peekHeight));
      } else {
        callback.onSlide(bottomSheet, (float) (collapsedOffset - top) /
            (collapsedOffset - expandedOffset));
      }
    }
  }

  /**
   * Reposts itself while the drag helper keeps settling, then reports targetState.
   */
  class SettleRunnable implements Runnable {

    private final View view;

    private final int targetState;

    SettleRunnable(View view, int targetState) {
      this.view = view;
      this.targetState = targetState;
    }

    @Override
    public void run() {
      if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
        ViewCompat.postOnAnimation(view, this);
      } else {
        setState(targetState);
      }
    }
  }

  /**
   * The state int is written after the superclass data and read back in the same order.
   */
  protected static class SavedState extends AbsSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = android.support.v4.os.ParcelableCompat
        .newCreator(new SavedStateCreator());

    final int state;

    public SavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      //noinspection ResourceType
      state = source.readInt();
    }

    public SavedState(Parcelable superState, int state) {
      super(superState);
      this.state = state;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(state);
    }
  }
}
