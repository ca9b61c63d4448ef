package unnamed

import android.view.animation.Interpolator

/**
 * Springy ease-out: overshoots the end a little and settles on it, as a damped sine.
 * [factor] is the period; smaller values wobble faster.
 */
class SpringInterpolator @JvmOverloads constructor(private val factor: Float = 0.4f) : Interpolator {
    override fun getInterpolation(input: Float): Float =
            (Math.pow(2.0, -10.0 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
}
