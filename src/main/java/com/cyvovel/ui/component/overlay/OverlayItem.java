/*
 * Contract for items placed on the overlay: selection and dismissal, lock and editing state, hit
 * testing, saved state, visible bounds, drawing onto a canvas, and the MultiTouchController that
 * transforms them.
 */
package com.cyvovel.ui.component.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import unnamed.MultiTouchController;

public interface OverlayItem extends MultiTouchController.Transformable<OverlayItem> {

    void setEmojiProvider(EmojiOverlayListener listener);

    void select();

    void dismiss();

    boolean isLocked();

    void onRemoved();

    boolean isEditing();

    boolean hitTest(MotionEvent event);

    OverlayState getState();

    Rect getVisibleRect();

    void draw(Canvas canvas, Paint paint);

    MultiTouchController<OverlayItem> getMultiTouchController();
}
