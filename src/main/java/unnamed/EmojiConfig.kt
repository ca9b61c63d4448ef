package unnamed

/**
 * The emoji store settings that EmojiManager starts with. The store is off in this app, so every
 * bundle counts as available.
 */
object EmojiConfig {
    fun current(): ActivityHelper = EmojiStoreNoOp()
}
