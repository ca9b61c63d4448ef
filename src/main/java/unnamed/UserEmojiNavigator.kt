package unnamed

import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity

/**
 * Navigation contract for the user emoji screen, which attachActivity binds to its activity.
 */
interface UserEmojiNavigator {
    fun createEmojiPicker(factory: EmojiListFactory): ItemCallback

    fun onEmojiSelected(fragment: UserEmojiTabsFragment)

    fun attachActivity(activity: UserEmojiActivity)
}
