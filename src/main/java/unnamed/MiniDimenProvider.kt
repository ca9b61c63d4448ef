/*
 * Returns the dimen_mini size in pixels, read from the owner's activity resources on every call.
 */
package unnamed

import com.cyvovel.pro.R

internal class MiniDimenProvider(private val owner: GridSpacingDecoration) : (() -> Int) {
    override fun invoke(): Int {
        return owner.owner.activity!!.resources.getDimensionPixelSize(R.dimen.dimen_mini)
    }
}
