/*
 * Turns post media into photo items, dropping media without a photo and copying each photo's id,
 * image link and size.
 */
package com.cyvovel.model.entity

import com.cyvovel.model.entity.post.NetworkPostMedia

class MultiPhotoItems(
        val medias: List<NetworkPostMedia>
) {
    fun multiPhotoItems() = medias.filter { it.photo != null }.map {
        MultiPhotoItem(
                it.photo?.id,
                it.photo?._links?.img?.href,
                it.photo?.size
        )
    }
}
