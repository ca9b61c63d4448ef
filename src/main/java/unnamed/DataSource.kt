package unnamed

/** The emoji data the chat screen holds. */
typealias DataSource = EmojiCache2
