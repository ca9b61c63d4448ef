/*
 * Drawable.Callback that forwards a child drawable's invalidate, schedule and unschedule requests
 * to the owner, so the owner redraws or reschedules itself in the child's place.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCallbackBridge implements Drawable.Callback {

    final OwnerDrawable owner;

    DrawableCallbackBridge(OwnerDrawable owner) {
        this.owner = owner;
    }

    public void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
