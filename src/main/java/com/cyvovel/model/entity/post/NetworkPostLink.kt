/*
 * Copies HAL thumbnail and url hrefs into plain fields when process runs, beside title and
 * description.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.Size
import com.cyvovel.model.links.HalBase
import unnamed.Processor

data class NetworkPostLink(
    val description: String?,
    val title: String?,
    val thumbnailSize: Size?
) : HalBase(), Processor {
    var thumbnailLink: String? = null
    /**
     * Reading this before process throws.
     */
    lateinit var url: String
    override fun process() {
        thumbnailLink = _links.thumbnail?.href
        url = _links.url.href
    }
}
