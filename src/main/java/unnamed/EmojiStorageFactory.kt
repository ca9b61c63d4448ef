/*
 * Chooses the emoji image source: a FileEmojiRepository on the working directory when the manifest
 * timestamp is positive and below the limit, otherwise an EmojiAssetProvider.
 */
package unnamed

import mewe.emoji.EmojiManager

object EmojiStorageFactory {
    fun create(emojiUpdateManager: EmojiUpdateManager): ImageDataSource {
        val manifestTimestamp = EmojiManager.getTimestamp()
        return if (manifestTimestamp > 0 && manifestTimestamp < emojiUpdateManager.limit()) {
            FileEmojiRepository(emojiUpdateManager.workingDirectory, emojiUpdateManager.limit())
        } else EmojiAssetProvider()
    }

    fun createDefault(): ImageDataSource {
        return EmojiAssetProvider()
    }
}
