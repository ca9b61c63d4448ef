package unnamed

import android.view.View

object ViewAnimations {
    /** Makes a hidden view visible with a fade-in. */
    @JvmStatic
    fun show(view: View) = ViewUtils.fadeIn(view)
}
