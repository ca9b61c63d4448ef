/*
 * Shows one page of an image gallery as a custom View and lets the user pan, pinch and double-tap
 * to zoom, swipe to the neighbouring page, and drag vertically to dismiss. Three PageSlot objects
 * (previous, current, next) hold drawables that a PageAdapter binds. moveByPage rotates the slots
 * and refreshSlots rebinds them. Touch handling and GestureHandler only change scale and
 * translateX/translateY. onDraw renders from those values, easing towards ZoomAnimator targets
 * while an animation runs and applying Scroller fling offsets otherwise. updateFitScales must run
 * before updateBounds, because the bounds compare scale against fitScale.
 */
package com.cyvovel.ui.component.galleryview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import com.cyvovel.pro.R
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import com.pnikosis.materialishprogress.ProgressWheel

import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget

class GalleryView : View {

    /**
     * Position callbacks iterate over a copy of this list, so a listener may add or remove
     * listeners while it is being called.
     */
    private val navListeners: ArrayList<NavListener> by lazy {
        ArrayList<NavListener>()
    }
    private val interpolator = DecelerateInterpolator()
    /**
     * Created on first access, which is normally the first onDraw; both progress wheels are
     * inflated and start spinning then.
     */
    internal val progressOverlay by lazy {
        ProgressOverlay().apply { initWheels() }
    }
    /**
     * Placeholder slot that is never visible. activeSlot points here when no neighbour is being
     * revealed, so onDraw skips drawing an adjacent page.
     */
    private val centerSlot = PageSlot().apply {
        isVisible = false
    }
    internal var currentSlot = PageSlot()
    /**
     * The neighbour (prevSlot or nextSlot) drawn beside the current page; snapToEdges picks it
     * from the drag direction.
     */
    private var activeSlot: PageSlot = centerSlot
    private var nextSlot = PageSlot()
    private var prevSlot = PageSlot()
    internal val gestureHandler = GestureHandler()
    private val detector: GestureDetector by lazy {
        GestureDetector(context, gestureHandler)
    }
    private val scroller: Scroller by lazy {
        Scroller(context)
    }
    private val zoomAnimator = ZoomAnimator()

    private var dismissListener: DismissListener? = null
    private var clickListener: View.OnClickListener? = null
    private lateinit var adapter: PageAdapter
    /**
     * Delayed page move posted by scheduleMoveByPage; it is non-null while a slide animation is
     * finishing, and ACTION_DOWN cancels it.
     */
    internal var pendingRunnable: Runnable? = null
    /**
     * Work to run right after the pending page move; setDelayedAction keeps only the latest one.
     */
    internal var delayedAction: (() -> Unit)? = null
    private var touchSlop = 0
    /**
     * Last value passed to DismissListener.onScale, so repeated equal values are not sent again.
     */
    private var lastDispatchedScale = 1f
    internal var viewWidth = 0f
    internal var viewHeight = 0f
    internal var velocityX = 0f
    internal var velocityY = 0f
    /**
     * View pixels per drawable pixel. fitScale makes the whole image fit the view, and maxScale is
     * never below 4.
     */
    internal var scale = 1f
    private var adjacentScale = 1f
    private var fitScale = 1f
    private var maxScale = 4f
    /**
     * Allowed range for translateX/translateY at the current scale; all four are zero when the
     * image does not overflow the view.
     */
    internal var minTranslateX = 0f
    internal var minTranslateY = 0f
    internal var maxTranslateX = 0f
    internal var maxTranslateY = 0f
    /**
     * Offset of the image centre from the view centre, in view pixels.
     */
    internal var translateX = 0f
    internal var translateY = 0f
    /**
     * Finger position and translation at the start of a single-finger drag; moves compute the new
     * translation relative to these.
     */
    private var touchX = 0f
    private var touchY = 0f
    private var startTranslateX = 0f
    private var startTranslateY = 0f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var isDragDismissing = false
    /**
     * Set when a fling dismisses, so a later ACTION_UP does not call onDismiss a second time.
     */
    private var isDismissed = false
    /**
     * Once a fit-scale drag passes the touch slop horizontally, vertical movement stays at zero
     * until the finger lifts.
     */
    private var isAxisLocked = false
    private var isZooming = false
    /**
     * Set by onDoubleTap so onTouchEvent swallows the event that completed the double tap.
     */
    private var consumeTap = false
    /**
     * Stops the drag fade from reporting alpha while a double-tap zoom animates; onDraw clears it
     * once no animation runs.
     */
    private var isFadeSuppressed = false
    private var isPinchRejected = false
    /**
     * True when the revealed neighbour is the next page (drawn to the right), false for the
     * previous page.
     */
    private var isForward = true
    var isDetached = false
        private set
    /**
     * Set when a pinch ends; single-finger moves and scroller flings are ignored for
     * animationDuration after it.
     */
    private var lastFlingTime = 0L
    /**
     * State captured on ACTION_POINTER_DOWN; pinch moves scale and translate relative to it.
     */
    private var initialPinchDistance = 0f
    private var initialScale = 0f
    private var pinchCenterX = 0f
    private var pinchCenterY = 0f
    private var pinchStartTranslateX = 0f
    private var pinchStartTranslateY = 0f
    private var isLaidOut = false
    private var isEdgeDrag = false
    private var currentPosition: Int = 0
    /**
     * Last position sent to nav listeners. During a swipe it can run one ahead of or behind
     * currentPosition before the slots rotate.
     */
    private var lastNotifiedPosition: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This init block comes after every property initializer, so gestureHandler already exists
     * when configure creates the lazy detector.
     */
    init {
        configure()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isDetached makes PageSlot.recycle skip clearing Glide requests after the view leaves the
        // window.
        isDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetached = true
    }

    /**
     * The canvas origin is moved to the view centre, so translateX/translateY and every slot
     * drawable are positioned relative to the centre.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(width / 2f, height / 2f)

        val drawnTranslateY: Float
        if (zoomAnimator.isRunning) {
            if (!scroller.isFinished) scroller.abortAnimation()
            // Eases from the committed scale and translation towards the animator targets. The
            // committed values stay unchanged until the animation ends.
            val interpolation = interpolator.getInterpolation((System.currentTimeMillis() - zoomAnimator.startTime) / zoomAnimator.duration.toFloat())
            val animatedScale = scale + (zoomAnimator.scale - scale) * interpolation
            // The translation is divided by animatedScale because here scale is applied before
            // translate; the idle branch below translates first and gets the same result.
            val animatedTranslateX = (translateX + (zoomAnimator.translateX - translateX) * interpolation) / animatedScale
            drawnTranslateY = (translateY + (zoomAnimator.translateY - translateY) * interpolation) / animatedScale
            // An animated pan more than half a view width past the edge reports the previous page,
            // wrapping at zero. With currentPosition 0 and 5 items, prevIdx becomes 5 and position
            // 4 is dispatched.
            if ((animatedTranslateX * animatedScale - maxTranslateX) > width / 2 && adapter.count() > 1) {
                var prevIdx = currentPosition
                if (prevIdx - 1 < 0) prevIdx = adapter.count()
                dispatchPositionChange(prevIdx - 1)
            } else if ((-(animatedTranslateX * animatedScale - minTranslateX)) > width / 2 && adapter.count() > 1) {
                dispatchPositionChange(if (currentPosition + 1 < adapter.count()) currentPosition + 1 else 0)
            }
            canvas.scale(animatedScale, animatedScale)
            canvas.translate(animatedTranslateX, drawnTranslateY)
            invalidate()
        } else {
            isFadeSuppressed = false
            // A non-zero startTime once the animation has ended means it just finished. The
            // targets are committed, and startTime is zeroed so this runs only once. Alpha returns
            // to 1 and the bounds are recomputed for the new scale.
            if (zoomAnimator.startTime != 0L) {
                translateX = zoomAnimator.translateX
                translateY = zoomAnimator.translateY
                scale = zoomAnimator.scale
                zoomAnimator.startTime = 0L
                dispatchScaleChange(1f)
                updateBounds(scale)
            }
            // A fling moves an axis only if it started strictly inside that axis's bounds, so an
            // image pinned at an edge does not scroll along that axis.
            if (!scroller.isFinished && scroller.computeScrollOffset()) {
                if (scroller.startX < maxTranslateX && scroller.startX > minTranslateX) {
                    translateX = scroller.currX.toFloat()
                }
                if (scroller.startY < maxTranslateY && scroller.startY > minTranslateY) {
                    translateY = scroller.currY.toFloat()
                }
                invalidate()
            }
            canvas.translate(translateX, translateY)
            canvas.scale(scale, scale)
            drawnTranslateY = translateY
        }

        // The current page is drawn centred on its intrinsic size; a thumbnail is enough to draw
        // it before the full image is ready.
        if (currentSlot.isVisible && (currentSlot.isReady || currentSlot.hasThumbnail)) {
            canvas.save()
            canvas.translate(
                -currentSlot.getIntrinsicWidth() / 2f,
                -currentSlot.getIntrinsicHeight() / 2f
            )
            currentSlot.drawable?.draw(canvas)
            canvas.restore()
        }

        // The neighbour is drawn only when the page is shifted and not zoomed out below fit.
        // Translating by -translateY/scale cancels the vertical drag so the neighbour stays
        // centred.
        if (scale >= fitScale && activeSlot.isVisible && activeSlot.isReady && translateX != 0f) {
            canvas.save()
            canvas.translate(0f, -translateY / scale)
            if (isForward) {
                // Two half-page steps, first in current-scale units and then in adjacent-scale
                // units, sum to one page width at fit scale. With viewWidth 1000, fitScale 0.5 and
                // adjacentScale 0.25, each step moves 500 px.
                canvas.translate(
                    1f * (viewWidth + pageGap) / fitScale / 2,
                    0f
                )
                canvas.scale(adjacentScale / scale, adjacentScale / scale)
                canvas.translate(
                    1f * (viewWidth + pageGap) / adjacentScale / 2,
                    0f
                )
            } else {
                canvas.translate(
                    -1f * (viewWidth + pageGap) / fitScale / 2,
                    0f
                )
                canvas.scale(adjacentScale / scale, adjacentScale / scale)
                canvas.translate(
                    -1f * (viewWidth + pageGap) / adjacentScale / 2,
                    0f
                )
            }
            canvas.translate(
                -activeSlot.getIntrinsicWidth() / 2f,
                -activeSlot.getIntrinsicHeight() / 2f
            )
            activeSlot.drawable?.draw(canvas)
            canvas.restore()
        }
        canvas.restore()

        // Fade out while the page is dragged vertically towards dismissal
        if (scale == fitScale) {
            val offsetY = if (drawnTranslateY.isNaN()) 0f else drawnTranslateY
            var fadeAlpha = 1 - abs(offsetY) / (viewHeight / 6)
            if (fadeAlpha < 0) {
                fadeAlpha = 0f
            }
            if (!isFadeSuppressed) {
                dispatchScaleChange(fadeAlpha)
            }
        }

        // Drawn after the transforms are restored, so the wheels use view coordinates and apply
        // their own offsets.
        progressOverlay.drawWheels(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // A changed layout rect registers a pre-draw listener. isLaidOut gates the immediate
            // work done in setAdapter and setPosition.
            observeLayout()
        }
        isLaidOut = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While an animation changes scale, every event is swallowed until an ACTION_UP clears
        // isZooming.
        if (zoomAnimator.isRunning && zoomAnimator.scale != scale) {
            isZooming = true
        }
        if (isZooming || !isEnabled) {
            isZooming = event.actionMasked != MotionEvent.ACTION_UP
            return true
        }
        // Multi-touch on a page with neither an image nor a thumbnail is blocked the same way,
        // until the finger lifts.
        if (event.pointerCount > 1 && !currentSlot.isReady && !currentSlot.hasThumbnail) {
            isZooming = true
            return true
        }
        // The gesture detector sees only single-pointer events; this returns only for the event
        // just consumed by a double tap.
        if (event.pointerCount == 1 && detector.onTouchEvent(event) && consumeTap) {
            consumeTap = false
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }
            // A touch freezes a running animation where it currently is. The interpolated values
            // are committed, with rounded translations, so the image stays under the finger.
            if (zoomAnimator.isRunning) {
                val interpolation = interpolator.getInterpolation((System.currentTimeMillis() - zoomAnimator.startTime) / zoomAnimator.duration.toFloat())
                zoomAnimator.startTime = 0L
                translateX += Math.round((zoomAnimator.translateX - translateX) * interpolation).toFloat()
                translateY += Math.round((zoomAnimator.translateY - translateY) * interpolation).toFloat()
                scale += (zoomAnimator.scale - scale) * interpolation
                invalidate()
            }
            // Cancels a posted slide move; delayedAction is kept and runs with the next scheduled
            // move.
            pendingRunnable?.let {
                removeCallbacks(it)
                pendingRunnable = null
            }
            touchX = event.x
            touchY = event.y
            startTranslateX = translateX
            startTranslateY = translateY
            activePointerId = event.getPointerId(0)

            // If listeners were already told about a neighbouring page, the slots rotate now.
            // Shifting touchX and translateX by one page keeps the image from jumping.
            if (lastNotifiedPosition != currentPosition) {
                if (lastNotifiedPosition == currentPosition + 1) {
                    touchX -= viewWidth + pageGap
                    translateX += viewWidth + pageGap
                    moveByPage(true)
                } else if (lastNotifiedPosition == currentPosition - 1) {
                    touchX += viewWidth + pageGap
                    translateX -= viewWidth + pageGap
                    moveByPage(false)
                }
                snapToEdges()
                invalidate()
            }
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (isDragDismissing) {
                // A dismiss drag released more than a quarter of the view height away dismisses.
                // Otherwise the drag ends and the page settles like any other release.
                if (abs(translateY) > viewHeight / 4f && !isDismissed) {
                    dismissListener?.onDismiss()
                    isDragDismissing = false
                    return true
                }
            }
            isAxisLocked = false
            isDragDismissing = false
            // Bounds are computed for the scale the page will settle at, so the overshoot checks
            // below use the final range.
            updateBounds(clamp(scale, fitScale, maxScale))
            if (zoomAnimator.isRunning) return true
            // Releasing more than half a view width past an edge slides to the neighbour, but only
            // if there is more than one page.
            if ((translateX - maxTranslateX) > width / 2) {
                if (adapter.count() > 1) {
                    slideToPrevious()
                    return true
                }
            } else if ((-(translateX - minTranslateX)) > width / 2) {
                if (adapter.count() > 1) {
                    slideToNext()
                    return true
                }
            }
            // Any other out-of-range release animates back to the clamped scale and translation.
            if (translateX < minTranslateX || translateX > maxTranslateX || translateY < minTranslateY || translateY > maxTranslateY) {
                zoomAnimator.start3(
                    clamp(scale, fitScale, maxScale),
                    clamp(translateX, minTranslateX, maxTranslateX),
                    clamp(translateY, minTranslateY, maxTranslateY)
                )
            }
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1) {
            // Single-finger moves are ignored during an animation and for animationDuration after
            // a pinch ends, so lifting one finger does not snap the image.
            if (System.currentTimeMillis() < lastFlingTime + animationDuration || zoomAnimator.isRunning) return true
            // When the tracked pointer changes, such as after a pinch finger lifts, the drag is
            // re-anchored without moving the image.
            if (activePointerId != event.getPointerId(0)) {
                touchX = event.x
                touchY = event.y
                startTranslateX = translateX
                startTranslateY = translateY
                activePointerId = event.getPointerId(0)
                return true
            }
            if (maxTranslateX <= 0 && (isEdgeDrag || isDragDismissing)) {
                translateX = 0f
            } else {
                translateX = event.x - touchX + startTranslateX
                snapToEdges()
            }
            // At fit scale, horizontal movement is dropped once the drag has gone vertical, and
            // also while it is still within the slop and not locked. Small wiggles therefore do
            // not pan.
            if ((scale == fitScale) && ((abs(translateY) > touchSlop) || (abs(translateX) < touchSlop && !isAxisLocked))) {
                translateX = 0f
            }
            // When locking onto the horizontal axis, the slop is removed from the offset so the
            // page starts moving from zero. With a slop of 8 and a 10 px move, translateX becomes
            // 2.
            if (scale == fitScale && abs(translateX) > touchSlop && !isAxisLocked) {
                isAxisLocked = true
                if (translateX > 0) {
                    touchX += touchSlop
                    translateX -= touchSlop
                } else {
                    touchX -= touchSlop
                    translateX += touchSlop
                }
            }
            translateY = event.y - touchY + startTranslateY
            // A zoomed image follows only half of any vertical overshoot. With maxTranslateY 100
            // and a raw value of 140, translateY becomes 120.
            if ((scale != fitScale)) {
                if ((translateY > maxTranslateY)) {
                    val diff = translateY - maxTranslateY
                    translateY = maxTranslateY + diff / 2f
                }
                if ((translateY < minTranslateY)) {
                    val diff = translateY - minTranslateY
                    translateY = minTranslateY + diff / 2f
                }
            } else if ((scale == fitScale)) {
                // At fit scale, vertical movement is dropped for horizontal or locked drags and
                // for small moves. Past the slop it becomes a dismiss drag, and the slop is
                // subtracted only on the first such move.
                if ((abs(translateX) > touchSlop) ||
                    ((abs(translateY) < touchSlop) && !isDragDismissing) ||
                    isAxisLocked
                ) {
                    translateY = 0f
                } else if (abs(translateY) > touchSlop) {
                    if ((dismissListener != null) && !isDragDismissing && !isDismissed) {
                        if (translateY > 0) {
                            touchY += touchSlop
                            translateY -= touchSlop
                        } else {
                            touchY -= touchSlop
                            translateY += touchSlop
                        }
                    }
                    isDragDismissing = true
                }
            }

            // Reports the page that would show if the finger lifted now. The previous page wraps
            // from 0 to the last index; at the last page a forward drag keeps reporting the
            // current position.
            if ((translateX - maxTranslateX) > (width / 2) && adapter.count() > 1) {
                dispatchPositionChange(if ((currentPosition - 1) < 0) adapter.count() - 1 else currentPosition - 1)
            } else if (-(translateX - minTranslateX) > (width / 2)) {
                if (currentPosition < adapter.count() - 1) {
                    dispatchPositionChange(if ((currentPosition + 1) >= adapter.count()) 0 else currentPosition + 1)
                } else {
                    dispatchPositionChange(currentPosition)
                }
            } else {
                dispatchPositionChange(currentPosition)
            }

            // Once dragged a full page past the edge at fit scale, the slots rotate and the drag
            // is rebased by one page, so the same gesture continues on the new page.
            if (scale == fitScale && translateX < 0 && -(translateX - minTranslateX) > viewWidth + pageGap) {
                moveByPage(true)
                touchX -= viewWidth + pageGap
                translateX += viewWidth + pageGap
            } else if (scale == fitScale && translateX > 0 && translateX - maxTranslateX > viewWidth + pageGap) {
                moveByPage(false)
                touchX += viewWidth + pageGap
                translateX -= viewWidth + pageGap
            }
            invalidate()
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger is ignored for the rest of the gesture if the page is already pulled
            // more than the slop past a horizontal edge.
            if (-(translateX - minTranslateX) > touchSlop || (translateX - maxTranslateX) > touchSlop) {
                isPinchRejected = true
                return true
            }
            initialPinchDistance = hypot((event.getX(1) - event.getX(0)).toDouble(), (event.getY(1) - event.getY(0)).toDouble()).toFloat()
            initialScale = scale
            pinchCenterX = (event.getX(0) + event.getX(1)) / 2
            pinchCenterY = (event.getY(0) + event.getY(1)) / 2
            pinchStartTranslateX = translateX
            pinchStartTranslateY = translateY
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (isPinchRejected) {
                isPinchRejected = false
                return true
            }
            activePointerId = MotionEvent.INVALID_POINTER_ID
            // A pinch ending below fit scale animates back to fit and centred; one ending above
            // max clamps scale and translation.
            if (scale < fitScale) {
                zoomAnimator.start3(fitScale, 0f, 0f)
                updateBounds(fitScale)
            } else if (scale > maxScale) {
                updateBounds(maxScale)
                zoomAnimator.start3(
                    maxScale,
                    clamp(translateX, minTranslateX, maxTranslateX),
                    clamp(translateY, minTranslateY, maxTranslateY)
                )
            }
            lastFlingTime = System.currentTimeMillis()
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 2 && !isPinchRejected && !isDragDismissing) {
            // Scale follows the ratio of finger distances. Starting at 200 px apart with scale 1,
            // fingers 300 px apart give 1.5.
            val distance = hypot((event.getX(1) - event.getX(0)).toDouble(), (event.getY(1) - event.getY(0)).toDouble()).toFloat()
            val ratio = distance / initialPinchDistance
            scale = ratio * initialScale
            val cx = pinchCenterX - viewWidth / 2f
            val cy = pinchCenterY - viewHeight / 2f
            // Keeps the initial pinch centre fixed on screen. With cx 100, a start translation of
            // 0 and a ratio of 1.5, translateX = 100 - 100 × 1.5 = -50.
            translateX = cx - (cx - pinchStartTranslateX) * (scale / initialScale)
            translateY = cy - (cy - pinchStartTranslateY) * (scale / initialScale)
            invalidate()
        }
        return true
    }

    fun setAdapter(adapt: PageAdapter) {
        adapter = adapt
        // After layout, the current page is rebound right away. Before layout, binding is posted,
        // and then the current slot is rebound only if it is not ready.
        if (isLaidOut) {
            refreshSlots(true)
            return
        }
        post { refreshSlots() }
    }

    /**
     * Runs the action now, unless a slide's page move is still pending; then it runs right after
     * that move.
     */
    fun setDelayedAction(action: () -> Unit) {
        if (pendingRunnable == null) {
            action()
        } else {
            delayedAction = action
        }
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Kept for GestureHandler.onSingleTapConfirmed; the listener is not passed to the base
        // View.
        this.clickListener = l
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        observeLayout()
    }

    /**
     * Before layout only the position is stored. After layout, listeners are notified without
     * de-duplication, and a visible page is reset to fit and centred, then rebound.
     */
    fun setPosition(position: Int) {
        currentPosition = position
        if (!isLaidOut) return
        for (nav in navListeners.toList()) {
            nav.onPositionChanged(position)
        }
        if (currentSlot.isVisible) {
            translateY = 0f
            translateX = 0f
            updateFitScales(true)
            updateBounds(scale)
            postInvalidate()
            refreshSlots(immediate = true)
            lastNotifiedPosition = position
        }
    }

    private fun slideToPrevious() {
        // Animates one full page past the right edge, then rotates the slots once the animation
        // has ended. With viewWidth 1080 and maxTranslateX 0, the target is 1080.
        zoomAnimator.start3(scale, maxTranslateX + viewWidth + pageGap, translateY)
        scheduleMoveByPage(false)
    }

    private fun slideToNext() {
        zoomAnimator.start3(scale, minTranslateX - viewWidth - pageGap, translateY)
        scheduleMoveByPage(true)
    }

    private fun configure() {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        detector.setOnDoubleTapListener(gestureHandler)
    }

    private fun snapToEdges() {
        // Rubber-band past the edge when there is no neighbouring page
        if ((translateX > maxTranslateX || translateX < minTranslateX) && hasNeighbor(translateX < minTranslateX).not()) {
            if (translateX > maxTranslateX) {
                translateX = maxTranslateX + (translateX - maxTranslateX) / 2f
            }
            if (translateX < minTranslateX) {
                translateX = minTranslateX + (translateX - minTranslateX) / 2f
            }
            if (activeSlot.isVisible) {
                activeSlot = centerSlot
                updateFitScales()
            }
            return
        }

        // updateFitScales runs whenever the active neighbour changes, so adjacentScale matches the
        // newly revealed drawable.
        if (translateX > maxTranslateX && activeSlot != prevSlot) {
            activeSlot = prevSlot
            isForward = false
            updateFitScales()
            return
        }

        if (translateX < minTranslateX && activeSlot != nextSlot) {
            activeSlot = nextSlot
            isForward = true
            updateFitScales()
        }
    }

    private fun observeLayout() {
        // Each call adds a new pre-draw listener that holds this view.
        viewTreeObserver.addOnPreDrawListener(LayoutPassListener(this))
    }

    fun scheduleReset() {
        // Goes through setDelayedAction, so the refresh waits for any pending slide move.
        setDelayedAction(LayoutRefreshAction(this))
    }

    /**
     * No move happens past either end, unless the adapter reports placeholder mode with more than
     * one page. In that mode the index wraps.
     */
    internal fun moveByPage(up: Boolean) {
        if (!hasNeighbor(up)) return
        if (!adapter.isPlaceholder() && (!up && currentPosition == 0 || up && currentPosition == adapter.count() - 1)) return
        currentPosition = if (up) currentPosition + 1 else currentPosition - 1
        currentPosition = wrapIndex(currentPosition)
        dispatchPositionChange(currentPosition)
        // Three slot objects rotate. Moving forward, previous takes current, current takes next,
        // and the old previous is recycled into the new next slot.
        if (up) {
            val temp = prevSlot
            prevSlot = currentSlot
            currentSlot = nextSlot
            nextSlot = temp
            nextSlot.recycle()
        } else {
            val temp = nextSlot
            nextSlot = currentSlot
            currentSlot = prevSlot
            prevSlot = temp
            prevSlot.recycle()
        }
        // The wheels swap with the slots so each keeps following its page.
        progressOverlay.swapWheels()
        updateFitScales(true)
        updateBounds(scale)
        // Only the new neighbour in the direction of travel is bound; the current slot is rebound
        // only if it is not ready.
        refreshSlots(up, false)
        invalidate()
    }

    /**
     * An image wider than the view's aspect fits by width, and maxScale fills the height. A
     * 2000×1000 drawable in a 1000×1500 view gets fitScale 0.5 and maxScale 1.5, then raised to 4.
     */
    internal fun updateFitScales(resetScale: Boolean = false) {
        val ratio = currentSlot.getIntrinsicWidth().toFloat() / currentSlot.getIntrinsicHeight()
        if (ratio > viewWidth / viewHeight) {
            fitScale = viewWidth / currentSlot.getIntrinsicWidth()
            maxScale = viewHeight / currentSlot.getIntrinsicHeight()
        } else {
            fitScale = viewHeight / currentSlot.getIntrinsicHeight()
            maxScale = viewWidth / currentSlot.getIntrinsicWidth()
        }
        if (maxScale < 4f) {
            maxScale = 4f
        }
        // Keeping zoomAnimator.scale equal to scale stops a finished animator target from reading
        // as a pending zoom in onTouchEvent.
        if (scale < fitScale || scale > maxScale || resetScale) {
            scale = fitScale
            zoomAnimator.scale = scale
        }
        var adjacentWidth = if (activeSlot.isVisible) activeSlot.getIntrinsicWidth().toFloat() else 1f
        val slotHeight = if (activeSlot.isVisible) activeSlot.getIntrinsicHeight().toFloat() else 1f
        var adjacentHeight = 1f
        // Fall back to a unit size when the adjacent drawable has no dimensions
        if (adjacentWidth != 0f && slotHeight != 0f) {
            adjacentHeight = slotHeight
        } else {
            adjacentWidth = 1f
        }
        // adjacentScale is the neighbour's fit scale, worked out the same way, and changes only
        // when that neighbour is ready.
        if (activeSlot.isVisible && activeSlot.isReady) {
            if (adjacentWidth / adjacentHeight > viewWidth / viewHeight) {
                adjacentScale = viewWidth / adjacentWidth
            } else {
                adjacentScale = viewHeight / adjacentHeight
            }
        }
    }

    fun removeNavListener(listener: NavListener) {
        navListeners.remove(listener)
    }

    private fun scheduleMoveByPage(up: Boolean) {
        // The extra 50 ms lets onDraw commit the slide animation's targets before the slots
        // rotate.
        postDelayed(Runnable {
            pendingRunnable = null
            moveByPage(up)
            delayedAction?.invoke()
            delayedAction = null
        }.also { pendingRunnable = it }, animationDuration + 50)
    }

    /**
     * The pan range is half the amount the scaled image overflows the view on each axis. A 2000 px
     * wide drawable at scale 1 in a 1000 px view gets ±500. At or below fitScale, all bounds are
     * zero.
     */
    internal fun updateBounds(scale: Float) {
        if (currentSlot.getIntrinsicWidth() / currentSlot.getIntrinsicHeight().toFloat() > viewWidth / viewHeight) {
            if (scale > fitScale) {
                maxTranslateX = Math.round(currentSlot.getIntrinsicWidth() * scale / 2f - viewWidth / 2f).toFloat()
                minTranslateX = -maxTranslateX
                if (currentSlot.getIntrinsicHeight() * scale > viewHeight) {
                    maxTranslateY = Math.round(currentSlot.getIntrinsicHeight() * scale / 2f - viewHeight / 2f).toFloat()
                    minTranslateY = -maxTranslateY
                } else {
                    minTranslateY = 0f
                    maxTranslateY = 0f
                }
            } else {
                minTranslateY = 0f
                maxTranslateY = 0f
                minTranslateX = 0f
                maxTranslateX = 0f
            }
        } else if (scale > fitScale) {
            maxTranslateY = Math.round(currentSlot.getIntrinsicHeight() * scale / 2f - viewHeight / 2f).toFloat()
            minTranslateY = -maxTranslateY
            if (currentSlot.getIntrinsicWidth() * scale > viewWidth) {
                maxTranslateX = Math.round(currentSlot.getIntrinsicWidth() * scale / 2f - viewWidth / 2f).toFloat()
                minTranslateX = -maxTranslateX
            } else {
                minTranslateX = 0f
                maxTranslateX = 0f
            }
        } else {
            minTranslateY = 0f
            maxTranslateY = 0f
            minTranslateX = 0f
            maxTranslateX = 0f
        }
    }

    fun applyZoomTo(animateImage: ClippingImageView) {
        // Applies the current zoom to the image view: its scale is multiplied by scale/fitScale.
        // offsetFactor equals scale - fitScale whenever maxScale differs from fitScale.
        val targetScale = animateImage.scaleX * (scale / fitScale)
        val offsetFactor = (scale - fitScale) / (maxScale - fitScale) * (maxScale - fitScale)
        val targetTranslationX = animateImage.translationX + translateX - currentSlot.getIntrinsicWidth() / 2f * offsetFactor
        val targetTranslationY = animateImage.translationY + translateY - currentSlot.getIntrinsicHeight() / 2f * offsetFactor
        animateImage.scaleX = targetScale
        animateImage.scaleY = targetScale
        animateImage.translationX = targetTranslationX
        animateImage.translationY = targetTranslationY
    }

    fun addNavListener(listener: NavListener) {
        navListeners.add(listener)
    }

    internal fun computeSlotScale(width: Int, height: Int, scale: Float, slot: PageSlot) {
        // Works out which scale makes the slot's drawable show at width×height times the given
        // scale, along the axis that fits the view. A 1000×500 size at scale 1 for a 2000 px wide
        // drawable in a 1000×1500 view gives 0.5.
        val temp = if (width / height.toFloat() > viewWidth / viewHeight) {
            (width * scale) / slot.getIntrinsicWidth()
        } else {
            (height * scale) / slot.getIntrinsicHeight()
        }
        // Compares by identity: the current slot updates scale, and any other slot updates
        // adjacentScale.
        if (slot === currentSlot) {
            this@GalleryView.scale = temp
        } else {
            adjacentScale = temp
        }
    }

    internal fun refreshSlots(up: Boolean = true, immediate: Boolean = false) {
        // Each rebind recycles first, so the old request and drawable are cleared before the
        // adapter fills the slot.
        if (currentSlot.isReady.not() || immediate) {
            currentSlot.recycle()
            adapter.bind(currentPosition, currentSlot)
        }
        // Only the neighbour on the given side is bound, and its index wraps around the ends.
        if (hasNeighbor(up)) {
            val idx = if (up) currentPosition + 1 else currentPosition - 1
            val slot = if (up) nextSlot else prevSlot
            val wrapped = wrapIndex(idx)
            slot.recycle()
            adapter.bind(wrapped, slot)
        }
    }

    /**
     * Wraps indices one step out of range: with 5 items, 5 maps to 0 and -1 maps to 4.
     */
    private fun wrapIndex(idx: Int): Int {
        return when {
            idx >= adapter.count() -> 0
            idx < 0 -> adapter.count() - 1
            else -> idx
        }
    }

    private fun dispatchPositionChange(newPosition: Int) {
        // Listeners hear only real changes, but the position is recorded every time.
        if (newPosition != lastNotifiedPosition) {
            for (nav in navListeners.toList()) {
                nav.onPositionChanged(newPosition)
            }
        }
        lastNotifiedPosition = newPosition
    }

    private fun dispatchScaleChange(newScale: Float) {
        if (lastDispatchedScale != newScale) dismissListener?.onScale(newScale)
        lastDispatchedScale = newScale
    }

    /**
     * The lower bound is applied first, so if lowerBound exceeds upperBound the result is
     * upperBound.
     */
    internal fun clamp(size: Float, lowerBound: Float, upperBound: Float): Float {
        return min(max(size, lowerBound), upperBound)
    }

    /**
     * In placeholder mode with more than one page, both sides always count as having a neighbour.
     * Otherwise there is none before index 0 or after the last index; a single page has neither.
     */
    private fun hasNeighbor(up: Boolean): Boolean {
        return (adapter.count() > 1 && adapter.isPlaceholder()) ||
            !((!up && currentPosition == 0) || (up && currentPosition == adapter.count() - 1))
    }

    /**
     * Holds the targets of a zoom or pan animation; onDraw does the interpolation and commits the
     * targets when it ends.
     */
    private inner class ZoomAnimator {
        var scale = 0f
        var translateX = 0f
        var translateY = 0f
        var startTime = 0L
        val duration: Long = animationDuration

        /**
         * Purely time-based: it is running for duration milliseconds after startTime. A zero
         * startTime means long finished.
         */
        val isRunning: Boolean
            get() = System.currentTimeMillis() - startTime < duration

        /**
         * The redraw request starts onDraw's animation loop, which keeps invalidating until the
         * duration has passed.
         */
        fun start3(scale: Float, translation: Float, translateY: Float) {
            this.scale = scale
            this.translateX = translation
            this.translateY = translateY
            this.startTime = System.currentTimeMillis()
            this@GalleryView.postInvalidate()
        }
    }

    /**
     * One page's drawable and load flags. The drawable callback routes invalidation and scheduling
     * to the gallery view, so animated drawables redraw it.
     */
    inner class PageSlot {
        var isReady: Boolean = false
        var isLoaded: Boolean = false
        var hasThumbnail: Boolean = false
            private set
        var isThumbnailLoaded: Boolean = false
        var isZoomed: Boolean = false
        var isFullyVisible: Boolean = false
        var drawable: Drawable? = null
        var isVisible: Boolean = true

        val listener: RequestListener<Drawable> = SlotZoomListener(this)
        val galleryView get() = this@GalleryView

        val target: CustomTarget<Drawable> by lazy(TargetFactory(this))

        val callback: Drawable.Callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                this@GalleryView.invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                this@GalleryView.scheduleDrawable(who, what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                this@GalleryView.unscheduleDrawable(who, what)
            }
        }

        internal fun fadeIn() {
            // Animates the drawable's alpha property from 0 to 255 over 150 ms.
            ObjectAnimator.ofInt(drawable, "alpha", 0, 255)
                .setDuration(150)
                .start()
        }

        /**
         * Returns 0 when there is no drawable, which callers treat as an empty page.
         */
        fun getIntrinsicHeight(): Int {
            return drawable?.intrinsicHeight ?: 0
        }

        fun getIntrinsicWidth(): Int {
            return drawable?.intrinsicWidth ?: 0
        }

        /**
         * Called after the drawable changes, to refit scales and bounds. With immediate true, the
         * page resets to fit scale.
         */
        fun onVisibilityChanged(immediate: Boolean = true) {
            updateFitScales(immediate)
            updateBounds(scale)
            this@GalleryView.invalidate()
        }

        /**
         * hasThumbnail can be set only here; it lets the page draw and zoom before the full image
         * arrives.
         */
        fun setThumbnail(thumbDrawable: Drawable) {
            this.drawable = thumbDrawable
            this.hasThumbnail = true
            onVisibilityChanged()
        }

        fun recycle() {
            // After detachment, recycling is skipped entirely, so the flags and drawable stay as
            // they were.
            if (isDetached) return
            Glide.with(this@GalleryView).clear(target)
            isReady = false
            isLoaded = false
            hasThumbnail = false
            isThumbnailLoaded = false
            isZoomed = false
            isFullyVisible = false
            // Detaching the callback stops an old drawable from invalidating this view once it
            // leaves the slot.
            drawable?.callback = null
            drawable = null
        }
    }

    /**
     * Two spinning wheels, one for the current page and one for the revealed neighbour; moveByPage
     * swaps them along with the slots.
     */
    internal inner class ProgressOverlay {
        private lateinit var progress: ProgressWheel
        private lateinit var progress2: ProgressWheel

        fun initWheels() {
            val dimension = context.resources.getDimensionPixelSize(R.dimen.normal_click_area)
            progress = View.inflate(context, R.layout.view_progress_wheel_default, null) as ProgressWheel
            progress2 = View.inflate(context, R.layout.view_progress_wheel_default, null) as ProgressWheel
            // The wheels are never attached to a parent, so they are laid out by hand as squares
            // of the normal_click_area size.
            progress.layout(0, 0, dimension, dimension)
            progress2.layout(0, 0, dimension, dimension)
            progress.spin()
            progress2.spin()
        }

        fun swapWheels() {
            val temp = progress
            progress = progress2
            progress2 = temp
        }

        fun drawWheels(canvas: Canvas) {
            var loading = false
            // Follows the page horizontally, including the interpolated position during an
            // animation.
            val offsetX = if (zoomAnimator.isRunning) {
                val interpolation = interpolator.getInterpolation(
                    (System.currentTimeMillis() - zoomAnimator.startTime) / zoomAnimator.duration.toFloat()
                )
                translateX + (zoomAnimator.translateX - translateX) * interpolation
            } else {
                translateX
            }

            // The current wheel shows while a visible page has no content, or while a thumbnail is
            // loaded but isZoomed is false.
            if (currentSlot.isVisible && !currentSlot.isReady && !currentSlot.hasThumbnail ||
                currentSlot.isThumbnailLoaded && !currentSlot.isZoomed
            ) {
                canvas.save()
                canvas.translate(viewWidth / 2f - progress.width / 2f, viewHeight / 2f - progress.height / 2f)
                canvas.translate(offsetX, 0f)
                progress.draw(canvas)
                canvas.restore()
                loading = true
            }

            // The neighbour wheel sits one page to the side of the current one, while the
            // neighbour has nothing to draw.
            val adjacentActive = scale >= fitScale && activeSlot.isVisible && !activeSlot.isReady && !activeSlot.hasThumbnail
            if (adjacentActive) {
                val direction = if (isForward) 1f else -1f
                canvas.save()
                canvas.translate(viewWidth / 2f - progress.width / 2f, viewHeight / 2f - progress.height / 2f)
                canvas.translate((viewWidth + pageGap) * direction, 0f)
                canvas.translate(offsetX, 0f)
                progress2.draw(canvas)
                canvas.restore()
                loading = true
            }

            // Keeps redrawing about every 16 ms while any wheel shows, so the wheels keep
            // spinning.
            if (loading) postInvalidateDelayed(16)
        }
    }

    internal inner class GestureHandler : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double tap does nothing during a fit-scale vertical drag or a running animation.
            if ((scale == fitScale && abs(translateY) > 0) || zoomAnimator.isRunning) {
                return false
            }

            // It also does nothing when the page is pulled past an edge by more than the slop, or
            // when there is no content.
            if (translateX > maxTranslateX + touchSlop || translateX < minTranslateX - touchSlop ||
                currentSlot.isReady.not() && currentSlot.hasThumbnail.not()
            ) {
                return false
            }
            // Zooms to maxScale with the tapped point held in place. With viewWidth 1000, a tap at
            // x 700, translateX 0 and scale 0.5 to 4, translationX becomes 200 - 200 × 8 = -1400,
            // which is then clamped.
            if (scale < maxScale) {
                var translationX = e.x - viewWidth / 2f
                translationX -= (translationX - translateX) * (maxScale / scale)
                var translationY = e.y - viewHeight / 2f
                translationY -= (translationY - translateY) * (maxScale / scale)
                updateBounds(maxScale)
                zoomAnimator.start3(
                    maxScale,
                    clamp(translationX, minTranslateX, maxTranslateX),
                    clamp(translationY, minTranslateY, maxTranslateY)
                )
            } else {
                zoomAnimator.start3(fitScale, 0f, 0f)
            }
            // A double tap at maxScale or above zooms back to fit and centred. Both branches
            // swallow the event and pause the fade reporting.
            consumeTap = true
            isFadeSuppressed = true
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // A fast vertical fling during a fit-scale dismiss drag dismisses, and isDismissed
            // blocks a second dismiss on release.
            if (scale == fitScale && isDragDismissing && abs(velocityY) > MAX_Y_FLING_VELOCITY && dismissListener != null) {
                dismissListener?.onDismiss()
                isDismissed = true
            } else if (((translateX - maxTranslateX) > 0 || -(translateX - minTranslateX) > 0) && abs(velocityX) > MAX_X_FLING_VELOCITY) {
                if (velocityX > 0 && hasNeighbor(false)) {
                    slideToPrevious()
                } else if (velocityX < 0 && hasNeighbor(true)) {
                    slideToNext()
                }
            } else if (System.currentTimeMillis() > lastFlingTime + animationDuration) {
                scroller.fling(
                    Math.round(translateX),
                    Math.round(translateY),
                    Math.round(velocityX),
                    Math.round(velocityY),
                    minTranslateX.toInt(),
                    maxTranslateX.toInt(),
                    minTranslateY.toInt(),
                    maxTranslateY.toInt()
                )
                postInvalidate()
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            // Returns false after calling the click listener, so a confirmed single tap triggers
            // only the click.
            clickListener?.onClick(this@GalleryView)
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent?) {
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent?) {
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }
    }

    companion object {
        /**
         * With pageGap 0, pages sit edge to edge, one view width apart.
         */
        private val pageGap = 0f
        /**
         * Sets the zoom animation length, the quiet period after a pinch, and the page-move delay.
         */
        private var animationDuration = 300L

        private val MAX_X_FLING_VELOCITY: Float by lazy(MaxXFlingVelocityDefault)
        private val MAX_Y_FLING_VELOCITY: Float by lazy(MaxYFlingVelocityDefault)
    }
}
