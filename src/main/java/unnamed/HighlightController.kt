/*
 * Highlights a view, first sliding the root view up when the target's bottom sits less than the
 * given distance above the window's bottom. It then builds a highlight of the target in the
 * background and delivers it on the main thread. A layout listener is attached once highlighting
 * starts. dismiss recycles the image handle, detaches that listener and slides the root back to
 * zero translation. Views are held weakly, so each step stops quietly if they are gone.
 */
package unnamed

import io.reactivex.disposables.Disposable

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.cyvovel.common.android.getWindowSize
import com.cyvovel.common.android.windowCoordinates
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy

class HighlightController(internal val rootView: WeakReference<View>,
                          private val viewToHighlight: WeakReference<View>, internal val targetImageView: ImageView) {

    private lateinit var layoutChangeListener: View.OnLayoutChangeListener
    internal var animationHandle: BitmapImageHolder? = null

    /**
     * If highlightAt has not run yet, layoutChangeListener is unassigned and no layout listener
     * is removed.
     */
    fun dismiss() {
        animationHandle?.let {
            it.recycle()
        }

        val targetView = viewToHighlight.get()
        if (this::layoutChangeListener.isInitialized) {
            targetView?.removeOnLayoutChangeListener(layoutChangeListener)
        }

        val v = rootView.get()
        v?.run {
            val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f)
            prepareAnimator(animator, this).start()
        }
    }

    fun show(at : Int, durationMs : Int = 0, disposeCallback: (Disposable) -> Unit) {
        val parent = rootView.get() ?: return
        val targetView = viewToHighlight.get() ?: return

        val animator = createSlideAnimator(parent, targetView, at)
        animator?.run {
            prepareAnimator(animator, parent).addAnimationEndListener {
                highlightAt(durationMs, disposeCallback) }
            start()
        }

        // Runs only when no slide was needed, since a non-null animator starts the highlight from
        // its end listener.
        animator ?: highlightAt(durationMs, disposeCallback)
    }

    private fun highlightAt(durationMs: Int, consumer: (Disposable) -> Unit) {
        scheduleHighlight(durationMs, consumer)
        layoutChangeListener = TranslationLayoutListener(this)
        viewToHighlight.get()?.addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun createSlideAnimator(parent: View, targetView: View, at : Int): Animator? {
        val heightInWindow = computeTranslationOffset(targetView, at)
        // A non-negative offset means the target already ends at least that far above the window
        // bottom, so no slide is made. For example, window 2000, at 300 and bottom 1800 give -100,
        // a 100px upward slide.
        if (heightInWindow >= 0) {
            return null
        }

        val animator = ObjectAnimator.ofFloat(parent, View.TRANSLATION_Y, heightInWindow.toFloat())
        animator.addAnimationEndListener(ViewTranslationAction(this, parent, targetView, at))
        return animator
    }

    internal fun computeTranslationOffset(targetView: View, at : Int): Int {
        return targetView.context.getWindowSize().y - at -
                targetView.windowCoordinates().bottom
    }

    private fun prepareAnimator(animator: Animator, parent: View): Animator {
        with(animator) {
            // Shared by show and dismiss, so both slides use the same 200 ms decelerating timing.
            addListener(LayerTypeAnimatorListener(parent))
            interpolator = DecelerateInterpolator()
            duration = ANIMATION_DURATION_MS.toLong()
            return this
        }
    }

    private fun scheduleHighlight(durationMs: Int, consumer: (Disposable) -> Unit) {
        val view = viewToHighlight.get() ?: return
        // The snapshot is taken off the main thread and shown on it.
        val source = view.createHighlight()
                .map(HighlightDurationMapper(durationMs))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = source.subscribeBy(onSuccess = ResultHandlerLambda(this))
        // The caller receives the subscription and must dispose it to stop a pending highlight.
        consumer(disposable)
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 200
    }

}
