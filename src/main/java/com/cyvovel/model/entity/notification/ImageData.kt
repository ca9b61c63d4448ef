/*
 * Image fields with defaults; only imageName is val, so changing it needs copy().
 */
package com.cyvovel.model.entity.notification

data class ImageData(
    var hasImageData: Boolean = false,
    var imageId: String = "",
    val imageName: String = "",
    var imageUrl: String = "",
    var isImageUrlNSFW: Boolean = false
)
