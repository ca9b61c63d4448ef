/*
 * Picks the ViewFlipper page for a picker mode: SEARCH shows the search view, while BUNDLE and
 * every other mode show the bundle pager. indexOfChildById yields -1 when the id's view is not a
 * direct child.
 */
@file:JvmName("EmojiPagerHelper")

package mewe.emoji.picker

import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import mewe.emoji.IdRes

fun showModePage(view: ViewFlipper, mode: EmojiPickerViewModel.Mode) {
    val pageIndex = when (mode) {
        EmojiPickerViewModel.Mode.BUNDLE -> view.indexOfChildById(IdRes.emojis_bundle_pager)
        EmojiPickerViewModel.Mode.SEARCH -> view.indexOfChildById(IdRes.emojis_seach_view)
        else -> view.indexOfChildById(IdRes.emojis_bundle_pager)
    }
    view.displayedChild = pageIndex
}

fun ViewGroup.indexOfChildById(id: Int): Int {
    return indexOfChild(findViewById<View>(id))
}
