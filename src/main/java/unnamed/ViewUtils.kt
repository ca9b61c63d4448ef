package unnamed

import android.view.View

/** Small view helpers: fades, visibility and the layout-direction-aware start margin. */
object ViewUtils {

    @JvmStatic
    fun fadeIn(view: View) {
        AnimUtils.fadeIn(view)
    }

    @JvmStatic
    fun fadeOut(view: View) {
        AnimUtils.fadeOut(view)
    }

    /** Margin on the start side: left in left-to-right layouts, right in right-to-left ones. */
    @JvmStatic
    fun setStartMargin(view: View, margin: Int) {
        AnimUtils.setStartMargin(view, margin)
        view.requestLayout()
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Fades the view in from transparent, making it visible first. */
fun View.fadeIn() {
    AnimUtils.fadeIn(this)
}
