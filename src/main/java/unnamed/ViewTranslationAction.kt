/*
 * Shifts the view vertically by the offset the controller computes from the anchor. The shift adds
 * to the current translation, so running it with 10 and then 5 moves the view 15; a zero offset
 * does nothing.
 */
package unnamed

import android.view.View

internal class ViewTranslationAction(private val owner: HighlightController, private val view: View, private val anchor: View, private val offset: Int) : () -> Unit {
    override fun invoke() {
        val translation = this.owner.computeTranslationOffset(anchor, offset)
        if (translation != 0) {
            this.view.translationY = this.view.translationY + translation.toFloat()
        }
    }
}
