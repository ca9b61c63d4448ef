/*
 * Describes a photo attached to a post by id, size and MIME type, extending HalBase.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.Size
import com.cyvovel.model.links.HalBase

data class NetworkPostPhoto constructor(
    val id: String,
    val size: Size,
    val mime: String
) : HalBase()
