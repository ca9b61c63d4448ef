/*
 * Describes a file with HAL links, giving a readable size, a URL and, for audio MIME types only, a
 * formatted duration.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.application.HostConfig
import com.cyvovel.model.links.HalBase
import unnamed.MediaCacheUtils
import unnamed.TimeFormatUtils

data class NetworkFile(
    val id: String,
    val fileName: String,
    val mime: String,
    val length: Long,
    val google: GoogleDocData?,
    val fileType: String,
    val duration: Float?
) : HalBase() {
    /**
     * Any mime containing "audio/" counts as audio.
     */
    private val isAudio get() = mime.contains("audio/")

    val stringSize: String get() = MediaCacheUtils.formatSize(length)

    // Audio links are relative and need the host prefix
    fun getUrl() = if (!isAudio) _links.url.href else "${HostConfig.getSecureHost()}${_links.url?.href}"

    /**
     * The duration is multiplied by 1000 and truncated, so 2.5 becomes 2500; non-audio files or a
     * null duration give null.
     */
    fun getFormattedDuration() =
        if (isAudio) duration?.let { TimeFormatUtils.formatDuration((it * 1000).toLong()) } else null

    data class GoogleDocData(
        val webViewLink: String?
    )
}
