package unnamed

import android.view.View
import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import mewe.emoji.ui.widget.EmojiReactionView

class EmojiReactionController(dispatcher: ActivityResultHub) : BaseAction(dispatcher) {

    companion object
    
    /**
     * The overloads let callers omit trailing arguments, so the group defaults to the contacts
     * group and the rest to null.
     */
    @JvmOverloads
    fun reactWith(emojiAble: EmojiReactionView, group: Group = ContactsGroup.getInstance(), emoji: DisplayEmoji? = null, view: View? = null, anchor: View? = null, emojiContext: EmojiContext? = null) {
        // This goes through the base action as a navigation and does not show the list directly.
        navigate(UserEmojiListLambda(false, view, anchor, group, emoji, emojiAble, emojiContext))
    }
}
