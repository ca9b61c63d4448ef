/*
 * Sealed set of named emoji sets; MobileChatEmojis is the one case declared.
 */
package unnamed

sealed class EmojiSet(val name: String) {
   object MobileChatEmojis : EmojiSet("mobile-chat-emojis")

   companion object
}
