package unnamed

import com.cyvovel.model.entity.group.Group

/**
 * What the application class (App) offers to code that must not depend on App itself (App pulls
 * in the whole component graph): util.helpers.text.TextHelper reaches it through the application
 * context, and so do model classes (NetworkChatMessage; the sqlite models may too).
 */
interface AppContract {
    /**
     * The text with emojis the installed bundles cannot show removed (EmojiTextFilter over the
     * app's emoji cache); null stays null.
     */
    fun filterSupportedEmojis(text: String?): String?

    /**
     * The group with this id from the group repository, read blocking; null or a RuntimeException
     * when it cannot be read.
     */
    fun findGroup(groupId: String): Group?

    /** The app's emoji parser (the component's), for models that build emoji reactions. */
    fun emojiParser(): EmojiParser

    /** The component's session store (the signed-in session), for code that must not import App. */
    fun sessionStore(): SessionStore
}
