/*
 * Drawable that delegates drawing, sizing, state, level, alpha, color filter, tint and hotspot to
 * one wrapped drawable. It registers itself as that drawable's callback, so the child's invalidate
 * and schedule requests surface through this wrapper's own callback. Mirroring, state jumps,
 * hotspots and tint go through DrawableHelper instead of direct calls. The delegating methods
 * dereference the wrapped drawable without a check, so it must be non-null before any of them
 * runs. Subclasses can override any of them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * A class that can be extended, to implement a custom wrapper around a drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

	/**
	 * Current delegate; it is replaced only through setWrapped, which also moves the callback
	 * registration.
	 */
	private Drawable wrapped;

	public DrawableWrapper(Drawable wrapped) {
		// Goes through setWrapped so the callback is registered from construction on.
		setWrapped(wrapped);
	}

	public Drawable getWrapped() {
		return wrapped;
	}

	public void draw(Canvas canvas) {
		wrapped.draw(canvas);
	}

	public int getChangingConfigurations() {
		return wrapped.getChangingConfigurations();
	}

	public Drawable getCurrent() {
		return wrapped.getCurrent();
	}

	public int getIntrinsicHeight() {
		return wrapped.getIntrinsicHeight();
	}

	public int getIntrinsicWidth() {
		return wrapped.getIntrinsicWidth();
	}

	public int getMinimumHeight() {
		return wrapped.getMinimumHeight();
	}

	public int getMinimumWidth() {
		return wrapped.getMinimumWidth();
	}

	public int getOpacity() {
		return wrapped.getOpacity();
	}

	public boolean getPadding(Rect padding) {
		return wrapped.getPadding(padding);
	}

	public int[] getState() {
		return wrapped.getState();
	}

	public Region getTransparentRegion() {
		return wrapped.getTransparentRegion();
	}

	public void invalidateDrawable(Drawable who) {
		// An invalidation from the child becomes an invalidation of this wrapper, which reaches
		// whatever hosts it.
		invalidateSelf();
	}

	public boolean isAutoMirrored() {
		return DrawableHelper.isAutoMirrored(wrapped);
	}

	public boolean isStateful() {
		return wrapped.isStateful();
	}

	public void jumpToCurrentState() {
		DrawableHelper.jumpToCurrentState(wrapped);
	}

	protected void onBoundsChange(Rect bounds) {
		// Bounds are pushed to the child on every change, so the child draws in the same
		// rectangle.
		wrapped.setBounds(bounds);
	}

	protected boolean onLevelChange(int level) {
		// Returns whether the child's appearance changed; Drawable uses this to decide whether to
		// invalidate.
		return wrapped.setLevel(level);
	}

	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	public void setAlpha(int alpha) {
		wrapped.setAlpha(alpha);
	}

	public void setAutoMirrored(boolean mirrored) {
		DrawableHelper.setAutoMirrored(wrapped, mirrored);
	}

	public void setChangingConfigurations(int configs) {
		wrapped.setChangingConfigurations(configs);
	}

	public void setColorFilter(ColorFilter cf) {
		wrapped.setColorFilter(cf);
	}

	public void setDither(boolean dither) {
		wrapped.setDither(dither);
	}

	public void setFilterBitmap(boolean filter) {
		wrapped.setFilterBitmap(filter);
	}

	public void setHotspot(float x, float y) {
		DrawableHelper.setHotspot(wrapped, x, y);
	}

	public void setHotspotBounds(int left, int top, int right, int bottom) {
		DrawableHelper.setHotspotBounds(wrapped, left, top, right, bottom);
	}

	public boolean setState(int[] stateSet) {
		return wrapped.setState(stateSet);
	}

	public void setTint(int tintColor) {
		DrawableHelper.setTint(wrapped, tintColor);
	}

	public void setTintList(ColorStateList tint) {
		DrawableHelper.setTintList(wrapped, tint);
	}

	public void setTintMode(PorterDuff.Mode tintMode) {
		DrawableHelper.setTintMode(wrapped, tintMode);
	}

	public boolean setVisible(boolean visible, boolean restart) {
		// The non-short-circuit | makes both this wrapper and the child update their visibility;
		// the result is true if either changed.
		return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
	}

	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}

	public void setWrapped(Drawable wrapped) {
		if (this.wrapped != null) {
			// Unhooks the old child so it no longer invalidates or schedules through this wrapper.
			this.wrapped.setCallback(null);
		}
		this.wrapped = wrapped;
		if (wrapped != null) {
			wrapped.setCallback(this);
		}
	}
}
