package unnamed

import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity

/**
 * Component of the user emoji screen: injects its activity and its fragments.
 */
interface UserEmojiNavigator {
    fun listFragmentInjector(factory: EmojiListFactory): ItemCallback

    fun inject(fragment: UserEmojiTabsFragment)

    fun inject(activity: UserEmojiActivity)
}
