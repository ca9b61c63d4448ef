package com.cyvovel.model.entity

import android.net.Uri
import java.util.regex.Pattern

/**
 * A Giphy GIF link found in text. The size comes from the link's "w"/"h" query parameters,
 * else a square default; the preview is the still image of the same GIF unless one is given.
 */
class GiphyLink(
    val originalUrl: String,
    val startPosition: Int,
    val previewUrl: String,
    val width: Int,
    val height: Int
) {
    val gifUrl: String
        get() = originalUrl

    companion object {
        private const val DEFAULT_SIZE = 200
        private val PATTERN = Pattern.compile("https?://(?:[\\w-]+\\.)*giphy\\.com/media/([\\w-]+)/[^\\s]*?\\.gif(?:\\?[^\\s]*)?")

        @JvmStatic
        fun getFirstMatch(text: String?): GiphyLink? = getFirstMatch(text, null)

        @JvmStatic
        fun getFirstMatch(text: String?, previewUrl: String?): GiphyLink? {
            if (text == null) return null
            val matcher = PATTERN.matcher(text)
            if (!matcher.find()) return null
            val url = matcher.group()
            val uri = Uri.parse(url)
            val width = uri.getQueryParameter("w")?.toIntOrNull() ?: DEFAULT_SIZE
            val height = uri.getQueryParameter("h")?.toIntOrNull() ?: DEFAULT_SIZE
            val preview = previewUrl ?: "https://media.giphy.com/media/${matcher.group(1)}/giphy_s.gif"
            return GiphyLink(url, matcher.start(), preview, width, height)
        }
    }
}
