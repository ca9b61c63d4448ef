/*
 * On relayout, adds oldTop minus top to the root view's translationY, e.g. top 100 to 80 adds 20.
 */
package unnamed

import android.view.View

internal class TranslationLayoutListener(private val holder: HighlightController) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (top != oldTop) holder.rootView.get()?.run { translationY = translationY + (oldTop - top) }
    }
}
