/*
 * Fills one EmojiCache2 with emoji data read from JSON streams. getEmojiDataStore reads the index,
 * which loads every pack it names and records a version per sticker entry. Each pack's emojis
 * become EmojiKeys stored by short name and, when they have unicode, are threaded into a
 * code-point trie under emojiHistory. The "default" pack gets a fixed category order with category
 * icons, while any other pack keeps file order with none. Each call reloads into the same store,
 * overwriting entries with equal keys.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import mewe.emoji.CategoryIcons
import mewe.emoji.EmojiManager

class EmojiDataLoader(
    private val emojiDataStore: EmojiCache2,
    private val emojiFileLoader: ImageDataSource,
    private val emojiBundleStringRepository: EmojiBundleNames
) {

    private fun loadEmojiIndex() {
        val emojiIndexStream = emojiFileLoader.openDefaultStream()
        // The finally closes the index stream even when parsing or a pack load throws.
        try {
        val packsJsonReader = JsonReader(InputStreamReader(emojiIndexStream, StandardCharsets.UTF_8))
        val indexRoot = JsonParser().parse(packsJsonReader).asJsonObject
        val packs = indexRoot.getAsJsonObject("packs")
        val stickers = indexRoot.getAsJsonObject("stickers")

        // Only the pack names under "packs" are used; their values are not read here.
        for (packName in packs.keySet()) {
            loadPack(packName)
        }

        for (entry in stickers.entrySet()) {
            registerStickerUrl(entry)
        }

        } finally {
            emojiIndexStream?.close()
        }
    }

    fun getEmojiDataStore(): EmojiCache2 {
        // Only IOException is swallowed, so a failed read returns a partly filled store; other
        // exceptions, such as a missing field hit by a !!, propagate to the caller.
        try {
            loadEmojiIndex()
        } catch (ignored: IOException) {
        }

        return emojiDataStore
    }

    private fun loadPack(packName: String) {
        // A pack whose stream is null is skipped without error.
        val inputStream = emojiFileLoader.openStream(packName)
        if (inputStream != null) {
            try {
            val reader = JsonReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            val parsed = JsonParser().parse(reader).asJsonObject
            // A pack without "storeItemName" uses its own name for it.
            val storeItemName = parsed.get("storeItemName")?.asString ?: packName

            // Parse pack JSON to EmojiBundle model
            val duplicateRegistry = EmojiDuplicateRegistry()
            // The pack JSON must hold an "emoji" array; iterating a missing one throws.
            val emojiList = parsed.asJsonObject.getAsJsonArray("emoji")
            val packEmojiKeys = mutableListOf<EmojiKey>()
            for (emojiElement in emojiList) {
                val emojiObj = emojiElement.asJsonObject

                val unicode = if (emojiObj.get("unicode") == null) null else emojiObj.get("unicode").asString
                // Colons are stripped, so ":smile:" becomes "smile"; a missing shortname becomes
                // "".
                val shortName = if (emojiObj.get("shortname") == null) "" else emojiObj.get("shortname").asString.replace(":", "")

                val category = if (emojiObj.get("category") == null) null else emojiObj.get("category").asString
                val sticker = if (emojiObj.get("png") == null) null else emojiObj.get("png").asJsonObject.get("sticker").asString
                // A "duplicate" entry records this short name against the original one; the
                // registry is applied only after the bundle is built.
                val originalShortName = if (emojiObj.get("duplicate") == null) null else emojiObj.get("duplicate").asString
                if (originalShortName != null) {
                    duplicateRegistry.addDuplicate(shortName, originalShortName)
                }

                val pngSpritePosition = parseSpritePosition(emojiObj)

                // Only the default pack needs "atlNum": atlNum 3 gives atlas "atlas-3", while
                // other packs use the pack name as the atlas.
                val atlasName = if (packName == "default") "atlas-${emojiObj.get("atlNum").asString}" else packName

                val emojiKey = EmojiKey(
                    packName,
                    category ?: packName,
                    unicode,
                    shortName,
                    atlasName,
                    sticker!!,
                    pngSpritePosition
                )
                // A later emoji with the same short name, even from another pack, replaces the
                // earlier one.
                emojiDataStore.emojis[shortName] = emojiKey

                // Skin-tone variants and duplicates stay in the store and trie but are left out of
                // the bundle's list.
                if (!EmojiManager.tonePattern.matcher(shortName).find()) {
                    if (originalShortName == null) {
                        packEmojiKeys += emojiKey
                    }
                }

                // Only emojis with a unicode value can be found through the trie.
                if (unicode != null) {
                    addToTrie(emojiDataStore.emojiHistory, unicode, emojiKey)
                }
            }

            val bundle = if (packName == "default") {
                createCategory(packName, storeItemName, packEmojiKeys)
            } else {
                createUnsortedCategory(packName, storeItemName, packEmojiKeys)
            }

            // Duplicates are applied only to keys that made it into the bundle.
            for (emojiKey in bundle.emojiKeys) {
                duplicateRegistry.applyDuplicates(emojiKey)
            }

            emojiDataStore.bundles[packName] = bundle
            } finally {
                inputStream.close()
            }
        }
    }

    /**
     * Non-default packs keep their file order and get an empty category icon list.
     */
    private fun createUnsortedCategory(packName: String, storeItemName: String, packEmojiKeys: MutableList<EmojiKey>) =
        EmojiBundle(
            packName,
            storeItemName,
            emojiBundleStringRepository.getBundleDisplayName(packName),
            packEmojiKeys,
            listOf()
        )

    /**
     * The version is the text between the first "." and ".json": "cats.3.json" has "." at 4 and
     * ".json" at 6, giving "3". A value without ".json" makes substring throw.
     */
    private fun registerStickerUrl(entry: MutableMap.MutableEntry<String, JsonElement>) {
        val key = entry.key
        val value = entry.value.asString
        val startVer = value.indexOf(".") + 1
        val endVer = value.indexOf(".json")
        val version = value.substring(startVer, endVer)
        emojiDataStore.categories[key] = StickerBundle(key, version)
    }

    /**
     * Orders the default pack by a fixed category sequence; emojis whose category is not listed
     * below are dropped from the bundle.
     */
    private fun createCategory(packName: String, storeItemName: String, packEmojiKeys: List<EmojiKey>): EmojiBundle {
        val people = mutableListOf<EmojiKey>()
        val nature = mutableListOf<EmojiKey>()
        val food = mutableListOf<EmojiKey>()
        val activities = mutableListOf<EmojiKey>()
        val travel = mutableListOf<EmojiKey>()
        val objects = mutableListOf<EmojiKey>()
        val symbols = mutableListOf<EmojiKey>()
        val flags = mutableListOf<EmojiKey>()

        // These two are held back from the people list and put back at fixed positions below.
        var skullCrossbones: EmojiKey? = null
        var frowning2: EmojiKey? = null

        for (emoji in packEmojiKeys) {
            when (emoji.category) {
                "people" -> {
                    when (emoji.shortName) {
                        "skull_crossbones" -> {
                            skullCrossbones = emoji
                        }
                        "frowning2" -> {
                            frowning2 = emoji
                        }
                        else -> people += emoji
                    }
                }

                "nature" -> nature += emoji

                "food" -> food += emoji

                "activity" -> activities += emoji

                "travel" -> travel += emoji

                "objects" -> objects += emoji

                "symbols" -> symbols += emoji

                "flags" -> flags += emoji
            }
        }
        // Insertion order matters: skull_crossbones goes in at 40 first, then frowning2 at 12
        // shifts it to 41. Each add throws if people is shorter than its index.
        skullCrossbones?.let { people.add(40, it) }
        frowning2?.let { people.add(12, it) }

        // The concatenation order is the order the bundle shows.
        var categorizedList = mutableListOf<EmojiKey>()
        categorizedList.addAll(people)
        categorizedList.addAll(nature)
        categorizedList.addAll(food)
        categorizedList.addAll(activities)
        categorizedList.addAll(travel)
        categorizedList.addAll(objects)
        categorizedList.addAll(symbols)
        categorizedList.addAll(flags)

        val displayName = emojiBundleStringRepository.getBundleDisplayName(packName)

        // distinctBy keeps the first emoji of each category, so icons follow the category order
        // and only categories with at least one emoji get one.
        val uniqueCategories = categorizedList.distinctBy { it.category }

        val iconCategories = uniqueCategories.map { EmojiCategory(it.category, CategoryIcons.loadCategoryIcon(it.category)) }
            .toMutableList()
            .apply {
                // A "recent" icon is always put first, ahead of the real categories.
                this.add(0, EmojiCategory("recent", CategoryIcons.loadCategoryIcon("recent")))
            }

        return EmojiBundle(
            packName,
            storeItemName,
            displayName,
            categorizedList,
            iconCategories
        )
    }

    // Adds the code points of text to the trie below root, marking the last node with emojiKey
    private fun addToTrie(root: EmojiNode, text: String, emojiKey: EmojiKey) {
        var currentNode = root
        var codePointPos = 0

        // Steps by code point, not char, so a supplementary-plane emoji written as a surrogate
        // pair takes one trie level.
        while (codePointPos < text.length) {
            val codePoint = text.codePointAt(codePointPos)
            codePointPos += Character.charCount(codePoint)

            // The lookup is wrapped in runCatching; on failure the error is logged and a fresh
            // node replaces whatever child was there.
            val result = runCatching { currentNode.expectedFollowing[codePoint] }
            val child: EmojiNode
            val exception = result.exceptionOrNull()
            if (exception == null) {
                // Reusing an existing child lets emojis with a shared prefix share nodes.
                child = if (result.getOrNull() != null) result.getOrNull()!! else EmojiNode()
            } else {
                val errorMsg = """
                                            |Error during creating nodes for node: $currentNode
                                            |currentNode.expectedFollowing.size: ${currentNode.expectedFollowing.size()} 
                                            |codePoint: $codePoint}
                                            """.trimMargin()
                Logger.error(exception, errorMsg)
                child = EmojiNode()
            }

            // Only the node of the last code point gets the key, so an emoji that prefixes a
            // longer one keeps its own key at a shallower depth; an equal unicode later overwrites
            // it.
            if (codePointPos == text.length) {
                child.key = emojiKey
                currentNode.expectedFollowing[codePoint] = child
            } else {
                currentNode.expectedFollowing[codePoint] = child
                currentNode = child
            }
        }
    }

    /**
     * Reads the first two ints of pngSpritePosition.default, ignoring any extra elements; when the
     * field or its "default" is missing it returns {0, 0}. An array shorter than two throws.
     */
    private fun parseSpritePosition(emojiJson: JsonObject): IntArray {
        var spritePositionJson: JsonArray? = null
        val spritePositionElement = emojiJson.get("pngSpritePosition")
        val pngSpritePosition = if (spritePositionElement == null) null else emojiJson.getAsJsonObject("pngSpritePosition")
        if (pngSpritePosition != null) {
            if (pngSpritePosition.get("default") != null) {
                spritePositionJson = pngSpritePosition.getAsJsonArray("default")
            }
            if (spritePositionJson != null) {
                val spritePosition = IntArray(2)
                spritePosition[0] = spritePositionJson[0].asInt
                spritePosition[1] = spritePositionJson[1].asInt
                return spritePosition
            }
        }

        return IntArray(2)
    }
}
