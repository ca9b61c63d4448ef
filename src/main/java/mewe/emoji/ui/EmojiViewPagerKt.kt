/*
 * Binding adapters for EmojisViewPager, plus helpers that find a view's Activity. The items setter
 * rebuilds the pages. currentPage is two-way: the setter moves the pager, and
 * DataBindingPageListener reports selections so that getCurrentPage reads back the new item.
 */
package mewe.emoji.ui

import android.app.Activity
import android.content.ContextWrapper
import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.support.v7.app.AppCompatActivity
import android.view.View
import mewe.emoji.picker.EmojiPopupManager
import unnamed.EmojiBundle
import unnamed.EmojiKey

fun View.getActivity(): Activity? {
    var context = this.context
    // Unwraps ContextWrapper layers through baseContext, and returns null once the chain reaches a
    // context that is neither an Activity nor a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.getAppCompatActivity(): AppCompatActivity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

@BindingAdapter("items")
fun <T> setEmojiBundles(emojisViewPager: EmojisViewPager, items: List<EmojiBundle>) {
    emojisViewPager.emojiBundles = items
}

@BindingAdapter("currentPage")
fun <T> setCurrentPage(emojisViewPager: EmojisViewPager, page: Int) {
    // Negative pages are ignored, and an equal page is not set again, so the value written back
    // after a page change stops here.
    if (page >= 0 && emojisViewPager.currentItem != page) {
        emojisViewPager.currentItem = page
    }
}

@InverseBindingAdapter(attribute = "currentPage")
fun getCurrentPage(view: EmojisViewPager): Int {
    return view.currentItem
}

@BindingAdapter("currentPageAttrChanged")
fun setPageChangeListener(view: EmojisViewPager, attrChange: InverseBindingListener) {
    // Each call adds another listener, and none is removed here.
    view.addOnPageChangeListener(DataBindingPageListener(attrChange))
}

@BindingAdapter("app:emojiListener")
fun setEmojiClickListener(view: EmojisViewPager, listener: (EmojiKey) -> Unit) {
    view.emojiClickLisener = listener
}

@BindingAdapter("emojiColorPickerController")
fun setEmojiColorPickerController(view: EmojisViewPager, emojiColorPickerController: EmojiPopupManager) {
    view.emojiColorPickerController = emojiColorPickerController
}
