package com.cyvovel;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * A finger on the screen: a touch sent through the view's window at the centre of the part of the view that is drawn,
 * as a user's tap or long press reaches it (not performClick). Fails when the view is not shown, has no size, lies off
 * its window, or the touch there goes to another view (one on top, or a window above).
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        touch(view, false);
    }

    public static void longPress(View view) {
        touch(view, true);
    }

    private static void touch(View view, boolean hold) {
        ShadowLooper.idleMainLooper();
        Rect drawn = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(drawn)
                || drawn.isEmpty()) {
            throw new AssertionError("not drawn where a finger can reach it: " + describe(view));
        }
        View root = view.getRootView();
        float x = drawn.exactCenterX();
        float y = drawn.exactCenterY();
        checkNoWindowAbove(root, x, y, view);
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(event(downTime, MotionEvent.ACTION_DOWN, x, y));
        View reached = touchTarget(root);
        if (reached != view) {
            root.dispatchTouchEvent(event(downTime, MotionEvent.ACTION_CANCEL, x, y));
            throw new AssertionError("a touch at (" + (int) x + ", " + (int) y + ") reaches "
                    + (reached == null ? "no view" : describe(reached)) + ", not " + describe(view));
        }
        if (hold) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50,
                    TimeUnit.MILLISECONDS);
        }
        root.dispatchTouchEvent(event(downTime, MotionEvent.ACTION_UP, x, y));
        ShadowLooper.idleMainLooper();
    }

    private static MotionEvent event(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    /** A window added after the view's one that takes touches there (a dialog is modal over the whole screen). */
    private static void checkNoWindowAbove(View root, float x, float y, View view) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        boolean above = false;
        int[] rootOnScreen = new int[2];
        root.getLocationOnScreen(rootOnScreen);
        for (String name : windows.getViewRootNames()) {
            View other = windows.getRootView(name);
            if (other == root) {
                above = true;
                continue;
            }
            if (!above || !other.isShown() || !(other.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            // An activity's own window stays below the dialogs of any activity, whatever the order they were added in.
            if (((WindowManager.LayoutParams) other.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                continue;
            }
            int flags = ((WindowManager.LayoutParams) other.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] otherOnScreen = new int[2];
            other.getLocationOnScreen(otherOnScreen);
            Rect frame = new Rect(otherOnScreen[0], otherOnScreen[1], otherOnScreen[0] + other.getWidth(),
                    otherOnScreen[1] + other.getHeight());
            boolean modal = (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
            if (modal || frame.contains((int) x + rootOnScreen[0], (int) y + rootOnScreen[1])) {
                throw new AssertionError("another window (" + name + ") is above " + describe(view));
            }
        }
    }

    /** The view that took the touch's down: the chain of each group's first touch target, from the window's root. */
    private static View touchTarget(View root) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View reached = root;
            Object target = root instanceof ViewGroup ? first.get(root) : null;
            if (target == null && !(root.isClickable() || root.isLongClickable())) {
                return null;
            }
            while (target != null) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                reached = (View) child.get(target);
                target = reached instanceof ViewGroup ? first.get(reached) : null;
            }
            return reached;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String describe(View view) {
        String id = "no id";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "id " + view.getId();
            }
        }
        return view.getClass().getSimpleName() + " (" + id + ", " + view.getWidth() + "x" + view.getHeight() + " px)";
    }
}
