/*
 * Exposes an item's ids, local flag and reactions, plus an eligibility check.
 */
package mewe.emoji.ui.widget

import unnamed.DisplayEmoji

interface EmojiReactionView {
    val groupId: String
    val pageId: String
    val id: String
    val isLocal: Boolean
    val emojicons: List<DisplayEmoji>
    fun canBeEmojified(): Boolean
}
