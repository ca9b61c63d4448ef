/*
 * Holds emoji bundles, emoji keys, tone-colored picks and bundle bitmaps in memory, and fills them
 * from an image data source. load can first wipe the update manager's working directory. It then
 * lets applyDataSource run EmojiDataLoader with this cache, load bitmaps for each bundle in
 * bundles and restore colored emojis from shared preferences. If any step throws, the update state
 * and maps are reset and the default storage is applied instead. activeDataSource records which
 * source loadBundle reads from, so it has to be set before the bundles load.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import mewe.emoji.EmojiManager
import java.io.File
import java.io.IOException
import java.util.StringTokenizer

open class EmojiCache2(private val emojiUpdateManager: EmojiUpdateManager, private val emojiBundleStringRepository: EmojiBundleNames) {
    var bundles: LinkedHashMap<String, EmojiBundle> = LinkedHashMap()
        private set
    var categories: LinkedHashMap<String, StickerBundle> = LinkedHashMap()
        private set
    var emojis: LinkedHashMap<String, EmojiKey> = LinkedHashMap()
        private set
    var coloredEmojis: LinkedHashMap<String, EmojiKey> = LinkedHashMap()
        private set
    var emojiHistory: EmojiNode = EmojiNode()
        private set
    var bitmaps: LinkedHashMap<String, Bitmap> = LinkedHashMap()
        private set

    /**
     * Storage built from the update manager; load falls back to
     * EmojiStorageFactory.createDefault() when using it throws.
     */
    private val emojiDataSource = EmojiStorageFactory.create(emojiUpdateManager)

    private var activeDataSource: ImageDataSource = emojiDataSource

    /**
     * Replaces the emoji maps and history with new empty ones and leaves categories as it is;
     * bitmaps are recycled and the map cleared, and if that throws, the map is replaced instead.
     */
    fun reset() {
        emojiHistory = EmojiNode()
        bundles = LinkedHashMap()
        emojis = LinkedHashMap()
        coloredEmojis = LinkedHashMap()
        try {
            for ((_, bitmap) in bitmaps) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            bitmaps.clear()
        } catch (e: Exception) {
            bitmaps = LinkedHashMap()
        }
    }

    /**
     * Matches a bundle by its map key or by its storeItemName when that is non-empty, and returns
     * a copy of the first match's keys, or an empty list when no bundle matches.
     */
    fun getBundleEmojis(bundleName: String): List<EmojiKey> {
        for ((key, emojiBundle) in bundles) {
            val bundleKey = emojiBundle.storeItemName
            if (TextUtils.equals(key, bundleName) || (!TextUtils.isEmpty(bundleKey) && TextUtils.equals(bundleKey, bundleName))) {
                return ArrayList<EmojiKey>(emojiBundle.emojiKeys)
            }
        }
        return ArrayList()
    }

    /**
     * Pair of the emoji map the index was built from and the index itself.
     */
    private var unicodeIndex: Pair<Map<String, EmojiKey>, Map<String, EmojiKey>>? = null

    /** Emojis by their unicode text; rebuilt when the emoji map has been replaced. */
    fun emojisByUnicode(): Map<String, EmojiKey> {
        // The cached index is reused only while emojis is the very same map instance; reset swaps
        // in a new map, so the next call rebuilds.
        unicodeIndex?.let { if (it.first === emojis) return it.second }
        val index = HashMap<String, EmojiKey>()
        for (key in emojis.values) {
            val text = key.getUnicodeOrShortName()
            // Texts that begin with a colon are not unicode and are left out of the index.
            if (!text.startsWith(":")) index[text] = key
        }
        unicodeIndex = emojis to index
        return index
    }

    fun findEmoji(shortName: String): EmojiKey? {
        // Every colon is removed before the lookup, so ':smile:' looks up 'smile'.
        return emojis[shortName.replace(":", "")]
    }

    fun load(clearCache: Boolean) {
        try {
            if (clearCache) {
                val path = emojiUpdateManager.workingDirectory
                deleteRecursively(path)
            }
            applyDataSource(emojiDataSource)
        } catch (e: Throwable) {
            // Any failure, including one while clearing the directory, resets the update state and
            // the in-memory maps before the default source is applied.
            emojiUpdateManager.resetUpdate()
            reset()
            applyDataSource(EmojiStorageFactory.createDefault())
        }
    }

    private fun applyDataSource(imageDataSource: ImageDataSource) {
        // Set first because loadBundle reads its bitmaps from activeDataSource.
        activeDataSource = imageDataSource
        EmojiDataLoader(this, imageDataSource, emojiBundleStringRepository).getEmojiDataStore()
        loadAllBundles()
        loadColoredEmojis()
    }

    private fun loadAllBundles() {
        for ((_, emojiBundle) in bundles) {
            val bundleName = emojiBundle.name
            loadBundle(bundleName)
        }
    }

    private fun loadColoredEmojis() {
        val shared = EmojiManager.getAppContext().getSharedPreferences("custom_emoji", Context.MODE_PRIVATE)
        val serializedColoredEmojis = shared.getString("colored_emojis", "")
        // Entries are separated by '~'; the default empty string gives no tokens, so nothing is
        // restored.
        val tokenizer = StringTokenizer(serializedColoredEmojis, "~")
        while (tokenizer.hasMoreTokens()) {
            try {
                val shortName = tokenizer.nextToken()
                // The token is the chosen tone's short name; the key is its base name without the
                // tone suffix, while the lookup strips colons.
                findEmoji(shortName)?.let { coloredEmojis[EmojiManager.tonePattern.matcher(shortName).replaceFirst("")] = it } ?: throw NullPointerException()
            } catch (ignore: Exception) {
                // Entries whose emoji is not known are skipped.
            }

        }
    }

    private fun loadBundle(bundleName: String) {
        try {
            // An IOException leaves this bundle without bitmaps while the other bundles still
            // load.
            val loadedBmps = activeDataSource.loadBitmaps(bundleName)
            bitmaps.putAll(loadedBmps)
        } catch (ignore: IOException) {
        }

    }

    /**
     * Files and directories are removed. Children go
     * first so the directory is empty when deleted.
     */
    private fun deleteRecursively(path: File) {
        if (path.isDirectory) {
            for (child in path.listFiles()) {
                deleteRecursively(child)
            }
        }
        path.delete()
    }
}
