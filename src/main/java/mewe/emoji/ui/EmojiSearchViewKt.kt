/*
 * Plain setters that forward items, a click lambda, a color picker controller and a scroll
 * callback onto an EmojiSearchView, each replacing the previous value.
 */
package mewe.emoji.ui

import mewe.emoji.picker.EmojiPopupManager
import unnamed.EmojiKey

fun setItems(view: EmojiSearchView, items: List<EmojiKey>) {
    view.setItems(items)
}

fun setEmojiListener(view: EmojiSearchView, listener: (EmojiKey) -> Unit) {
    view.setEmojiListener(listener)
}

fun setEmojiColorPickerController(view: EmojiSearchView, emojiColorPickerController: EmojiPopupManager) {
    view.emojiColorPickerController = emojiColorPickerController
}

fun setScrollListener(view: EmojiSearchView, onScrollListener: () -> Unit) {
    view.scrollListener = onScrollListener
}
