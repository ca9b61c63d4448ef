package unnamed

/**
 * The app-wide emoji catalogue that Dagger provides; EmojiCache2 does the loading and lookups.
 */
class EmojiDataStore(emojiUpdateManager: EmojiUpdateManager, bundleNames: EmojiBundleNames) :
    EmojiCache2(emojiUpdateManager, bundleNames)
