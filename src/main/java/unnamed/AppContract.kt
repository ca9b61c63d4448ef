package unnamed

/**
 * What the application class (App) offers to code that must not depend on App itself (App pulls
 * in the whole component graph): util.helpers.text.TextHelper reaches it through the application
 * context.
 */
interface AppContract {
    /**
     * The text with emojis the installed bundles cannot show removed (EmojiTextFilter over the
     * app's emoji cache); null stays null.
     */
    fun filterSupportedEmojis(text: String?): String?
}
