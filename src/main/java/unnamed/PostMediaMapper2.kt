package unnamed

import io.reactivex.functions.Function

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.post.NetworkPostWithData

internal class PostMediaMapper2(private val owner: PhotoStreamProvider3) : Function<NetworkPostWithData, List<GalleryItem>> {

    override fun apply(it: NetworkPostWithData): List<GalleryItem> {
        // process() runs before the post is read and mapped.
        it.process()
        val post = PostMapper.toPost(
                it.post,
                checkDeleted = true)
        // Only the first media is mapped, so the list always has one item. first() throws if the
        // post has no media.
        val media = post.medias.first()
        val builder = GalleryItem.Builder()
        builder.setImageUrl(media.imageUrl())
        builder.setType("img")
        builder.setMime(media.mime())
        builder.setOwnerName(post.ownerName())
        builder.setOwnerId(post.ownerId())
        builder.setGif(MediaCacheUtils.isGifMimeType(media.mime()))
        builder.setFromPost(true)
        // The current user may always download their own post, whatever post.canDownload() says.
        builder.setCanDownload(builder.ownerId == owner.currentUserId || post.canDownload())
        builder.setPostId(post.id())
        builder.setPost(post)
        return listOf(builder.build())
    }
}
