/*
 * Keeps a floating view on screen. attach binds a view and a listener. Touches then drag it, and
 * snapToEdge animates it to the nearest corner inside a margin and the top and bottom offsets. The
 * position lives only in ViewState.currentPosition, and each change is passed to the listener,
 * which moves the real view. setOffset and onScreenSizeChanged both re-snap.
 */
package com.cyvovel.component.calling

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.animation.OvershootInterpolator
import com.cyvovel.pro.R
import unnamed.ScreenUtils

class DraggableOverlay(
    private val context: Context,
    private var screenSize: Point
) {

    private val cameraWidth = context.resources.getDimensionPixelSize(R.dimen.calling_camera_view_width)
    private val cameraHeight = context.resources.getDimensionPixelSize(R.dimen.calling_camera_view_height)
    internal val avatarSize = context.resources.getDimensionPixelSize(R.dimen.avatar_profile)
    /**
     * Largest drift, in pixels on each axis, that still counts as a tap.
     */
    internal val minClickArea = context.resources.getDimensionPixelSize(R.dimen.min_click_area)
    val cameraSize = Point(cameraWidth, cameraHeight)
    /**
     * The camera size with width and height swapped.
     */
    val cameraSizeRotated = Point(cameraHeight, cameraWidth)
    val avatarSizePoint = Point(avatarSize, avatarSize)
    val margin = context.resources.getDimensionPixelSize(R.dimen.dimen_small)


    private var offsetTop = 0
    private var offsetBottom = 0

    /**
     * Touch target. The animation listeners check that it is still attached to a window before
     * they move anything.
     */
    internal var view: View? = null
    var state: ViewState? = null
        private set
    /**
     * Drag bookkeeping written by DragTouchListener on ACTION_DOWN and read on later events.
     */
    internal var startPosition = Point()
    internal var touchDownPoint = Point()
    /**
     * Time in milliseconds; a touch shorter than this may count as a tap.
     */
    internal val clickTimeout = 150
    internal var lastTouchTime = 0L

    class ViewState(
        var size: Point,
        val listener: ViewportListener,
        var currentPosition: Point = Point()
    ) {
        fun notifyListener() {
            listener.onViewportChanged(currentPosition)
        }
    }

    // Moves the view to the nearest screen corner, keeping clear of the top and bottom offsets
    fun snapToEdge() {
        // Does nothing before attach or after detach.
        state?.let {
            // The corner is chosen from the view's center. For example, on a 1080 px wide screen,
            // a 200 px view at x=400 has its center at 500, which is below 540, so it goes to
            // x=margin.
            val centerX = it.currentPosition.x + it.size.x / 2
            val centerY = it.currentPosition.y + it.size.y / 2

            val gravityX = when {
                centerX < screenSize.x / 2 -> margin
                else -> screenSize.x - it.size.x - margin
            }

            // For example, with a 1920 px screen, a 300 px view, margin 16 and offsetBottom 120,
            // the bottom corner is y=1920-300-16-120=1484.
            val gravityY = when {
                centerY < screenSize.y / 2 -> margin + offsetTop
                else -> screenSize.y - it.size.y - margin - offsetBottom
            }

            animateTo(Point(gravityX, gravityY))
        }
    }

    fun setOffset(top: Int, bottom: Int) {
        offsetTop = top
        offsetBottom = bottom
        snapToEdge()
    }

    fun onScreenSizeChanged(viewSize: Point, screenSize: Point) {
        // The new sizes are stored before re-snapping so the corner math uses them.
        state?.size = viewSize
        this.screenSize = screenSize
        snapToEdge()
    }

    private fun animateTo(dst: Point) {
        state?.let {
            // x and y animate separately from the current position. Each update writes one axis
            // and notifies the listener, and OvershootInterpolator briefly passes the target
            // before settling.
            val xAnimator = ValueAnimator.ofInt(it.currentPosition.x, dst.x)
            val yAnimator = ValueAnimator.ofInt(it.currentPosition.y, dst.y)

            AnimatorSet().apply {
                playTogether(xAnimator, yAnimator)
                interpolator = OvershootInterpolator()
                duration = ScreenUtils.getWidth250().toLong()
            }.also { animator ->
                xAnimator.addUpdateListener(XAnimationListener(this, dst))
                yAnimator.addUpdateListener(YAnimationListener(this, dst))
                animator.start()
            }
        }
    }

    fun attach(view: View, size: Point, listener: ViewportListener, point: Point?) {
        // A null point keeps the default (0,0) and skips the first notification, so the view stays
        // where it is until the first drag or snap.
        state = ViewState(size, listener).apply {
            point?.let {
                this.currentPosition = it
                notifyListener()
            }
        }

        this.view = view
        // The overlay takes over the view's touch listener, and detach removes it.
        view.setOnTouchListener(DragTouchListener(this))
    }

    fun detach() {
        // With state cleared, later touch and animation callbacks do nothing.
        state = null
        view?.setOnTouchListener(null)
        view = null
    }
}
