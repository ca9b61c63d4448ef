/*
 * Keeps at most one skin-tone popup open. Each request dismisses the previous popup first and then
 * builds a new one only if the emoji has tone variants.
 */
package mewe.emoji.picker

import android.app.Activity
import android.view.View
import mewe.emoji.ui.EmojiSelectionListener
import unnamed.EmojiColorPicker
import unnamed.EmojiDataStore
import unnamed.EmojiKey
import unnamed.EmojiParser
import unnamed.EmojiPickerAdapter

class EmojiPopupManager(private val dataStore: EmojiDataStore, private val emojiParser: EmojiParser) {
    /**
     * The popup shown last, kept so the next showPopup call can dismiss it.
     */
    private var currentPopup: EmojiColorPicker? = null

    fun showPopup(activity: Activity, key: EmojiKey, emojiCell: View, emojiClickListener: EmojiSelectionListener, adapter: EmojiPickerAdapter, position: Int, anchor: View? = null) {
        currentPopup?.dismiss()
        if (hasTone(key.shortName)) {
            currentPopup = EmojiColorPicker(activity, dataStore, emojiParser, key, emojiCell, emojiClickListener, adapter, position, anchor)
        }
    }

    /**
     * A name counts as toned if it already contains "_tone" or if the data store holds
     * "<name>_tone1". For "thumbsup", the lookup key is "thumbsup_tone1".
     */
    private fun hasTone(name: String) = name.contains("_tone") || dataStore.emojis.containsKey(name + "_tone1")
}
