/*
 * Removes an OverlayTextEditView through animateOut when a single tap lands inside its closeRect
 * while it is focused, consuming that tap; other taps get the base listener's default result.
 */
package com.cyvovel.ui.component.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final OverlayTextEditView owner;

    TapGestureListener(OverlayTextEditView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (owner.isFocused() && owner.closeRect.contains((int)event.getX(), (int)event.getY())) {
            owner.animateOut();
            return true;
        }

        return super.onSingleTapConfirmed(event);
    }

}
