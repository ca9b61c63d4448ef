package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils

/**
 * A circular reveal of this view from (centerX, centerY), growing from startRadius to endRadius.
 * While it runs the view draws in [layerType] (e.g. View.LAYER_TYPE_HARDWARE); it goes back to
 * no layer at the end.
 */
fun View.revealAnimator(centerX: Int, centerY: Int, startRadius: Float, endRadius: Float, layerType: Int = View.LAYER_TYPE_NONE): Animator {
    val view = this
    return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius).apply {
        if (layerType != View.LAYER_TYPE_NONE) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = view.setLayerType(layerType, null)

                override fun onAnimationEnd(animation: Animator) = view.setLayerType(View.LAYER_TYPE_NONE, null)
            })
        }
    }
}
