/*
 * Reads emoji data from bundled assets under "emojis/": a root build-info.json and, for each pack
 * folder, an emoji.json plus PNG images. Each method takes its context from
 * EmojiManager.getAppContext(). The two stream openers return null when that context is null,
 * while listPngFiles and loadBitmaps use it directly. loadBitmaps relies on listPngFiles for file
 * names and decodes every listed image into one map.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import mewe.emoji.EmojiManager
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * A simple [ImageDataSource] that loads data from the app's bundled assets.
 */
class EmojiAssetProvider : ImageDataSource {

    /**
     * A name counts as a PNG if ".png" appears anywhere in it, not only at the end; the !! below
     * throws if the folder listing is null.
     */
    private fun listPngFiles(packName: String): List<String> {
        val context: Context = EmojiManager.getAppContext()
        val assets = context.assets
        val pngList = ArrayList<String>()
        val files = assets.list("emojis/$packName")
        for (path in files!!) {
            if (path.contains(".png")) {
                pngList.add(path)
            }
        }
        return pngList
    }

    @Throws(IOException::class)
    override fun openDefaultStream(): InputStream? {
        return if (EmojiManager.getAppContext() == null) {
            null
        } else {
            val context: Context = EmojiManager.getAppContext()
            context.assets.open(ASSET_PREFIX + "build-info.json")
        }
    }

    fun getBuildTime(): Long {
        return try {
            val stream = openDefaultStream()
            // A null stream makes the InputStreamReader constructor throw, and the catch then
            // turns that into 0.
            val reader = JsonReader(InputStreamReader(stream, StandardCharsets.UTF_8))
            val buildJson = reader.use { JsonParser().parse(it).asJsonObject }
            // A missing "dateTimeMs" key yields null here, which throws and also ends in the 0
            // fallback.
            buildJson.get("dateTimeMs").asLong
        } catch (e: Exception) {
            0L
        }
    }

    @Throws(IOException::class)
    override fun openStream(packName: String): InputStream? {
        return if (EmojiManager.getAppContext() == null) {
            null
        } else {
            val context: Context = EmojiManager.getAppContext()
            context.assets.open(ASSET_PREFIX + packName + File.separator + "emoji.json")
        }
    }

    override fun loadBitmaps(packName: String): HashMap<String, Bitmap> {
        val assetContext: Context = EmojiManager.getAppContext()
        val assets = assetContext.assets
        val resourceContext: Context = EmojiManager.getAppContext()
        val resources = resourceContext.resources
        val bitmaps = HashMap<String, Bitmap>()
        for (fileName in listPngFiles(packName)) {
            val path = String.format("emojis/%s/%s", packName, fileName)
            val inputStream = assets.open(path)
            // Every ".png" occurrence is removed, so "smile.png" becomes the key "smile".
            val shortCode = fileName.replace(".png", "")
            val bitmap = inputStream.use { BitmapFactory.decodeResourceStream(resources, null, it, null, null) }
            // decodeResourceStream returns null for data it cannot decode, and !! then throws, so
            // one bad image fails the whole pack.
            bitmaps[shortCode] = bitmap!!
        }
        return bitmaps
    }

    companion object {
        private val ASSET_PREFIX = "emojis/"
    }
}
