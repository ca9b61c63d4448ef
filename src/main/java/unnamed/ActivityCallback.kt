package unnamed

import android.support.v4.app.Fragment

/**
 * The activity hosting an emoji picker fragment: it learns of the fragment, of the emoji picked and
 * of the picker's navigation.
 */
interface ActivityCallback {
    fun bindPresenter(fragment: Fragment)

    fun onEmojiSelected(emojiKey: EmojiKey)

    fun closeEmojiPicker()

    fun showCategories()

    fun onFastPickerClicked()

    /** The picker has no bundles to switch between, so the switch is hidden. */
    fun hideEmojiSwitch()
}
