/*
 * Turns a network post into a one-item gallery list, built from the post's first media, its owner
 * and its download rule.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.post.NetworkPostWithData

internal class PostMediaMapper2(private val owner: PhotoStreamProvider3) : Function<NetworkPostWithData, List<GalleryItem>> {

    override fun apply(it: NetworkPostWithData): List<GalleryItem> {
        // process runs before PostMapper, so the mapping sees the processed post.
        it.process()
        val post = PostMapper.toPost(it.post)
        // first() throws if the post has no media, which fails the stream.
        val media = post.medias.first()
        val builder = GalleryItem.Builder()
        builder.setUrl(media.imageUrl())
        builder.setName("img")
        builder.setMimeType(media.mime())
        builder.setUserName(post.ownerName())
        builder.setUserId(post.ownerId())
        builder.setGif(MediaCacheUtils.isGifMimeType(media.mime()))
        builder.setShowActions(true)
        // The current user can always download their own post. Others can only if the post allows
        // it.
        builder.setCanDownload(post.ownerId() == owner.currentUserId || post.canDownload())
        builder.setId(post.id())
        builder.setPost(post)
        return listOf(builder.build())
    }
}
