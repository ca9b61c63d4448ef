/*
 * Loads a page of photostream gallery items by URL and turns posts into GalleryItem values. get
 * fetches the response with the API client and maps it through a PhotoStreamResponseMapper that is
 * given this loader itself. createGalleryItem fills in each post's author from a matching user or
 * page, maps it to a post, and builds the item from its first media. orderItems flips the list
 * when reverseOrder is set.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.sqlite.model.PostMediaType

/**
 * @param client API connector
 * @param currentUserId current user id, media of this user can always be downloaded
 * @param groupId group ID
 */
class PhotostreamGalleryLoader(
    private val client: PostPhotoStreamApi,
    private val currentUserId: String,
    private val groupId: String,
    private val ownerName: String?,
    private val threadId: String?,
    /**
     * If true, loaded items are returned in reverse order
     */
    private val reverseOrder: Boolean,
) : GalleryPhotoLoader {

    override operator fun get(url: String): Single<Pair<List<GalleryItem>, Int>> =
        client.get(url)
            .map(PhotoStreamResponseMapper(this))

    /**
     * reversed() builds a new list, while the non-reversed branch hands back the same list
     * instance it was given.
     */
    fun orderItems(items: List<GalleryItem>): List<GalleryItem> = if (reverseOrder) {
        items.reversed()
    } else {
        items
    }

    fun createGalleryItem(
        networkPost: NetworkPost,
        networkUsers: List<NetworkUser>?,
        networkPages: List<NetworkPage>?,
    ): GalleryItem {
        networkPost.process()
        // Author fields are cleared first, so a post with no matching user or page ends up with
        // empty name and avatar rather than leftover values.
        networkPost.userAvatar = ""
        networkPost.userName = ""
        networkPost.threadId = this@PhotostreamGalleryLoader.threadId
        networkUsers?.firstOrNull { it.id == networkPost.userId }?.let {
            networkPost.userAvatar = it._links.avatar.href
            networkPost.userName = it.name
            networkPost.isNSFWAvatar = it._links.avatar.nsfw
        }

        // The page lookup runs after the user lookup, so when both match, the page's name, profile
        // photo and NSFW flag overwrite the user's.
        networkPages?.firstOrNull { it.id == networkPost.pageId }?.let {
            networkPost.userAvatar = it._links.profilePhoto.href
            networkPost.userName = it.name
            networkPost.isNSFWAvatar = it._links.profilePhoto.nsfw
        }

        val post = PostMapper.toPost(networkPost)

        val builder = GalleryItem.Builder()
        // Only the first media describes the item, and first() throws if the mapped post has no
        // media.
        with(post.medias.first()) {
            builder.setUrl(imageUrl())
            builder.setName(name() ?: "img")
            builder.setMimeType(mime())
            builder.setUserName(post.ownerName())
            builder.setUserId(post.ownerId())
            builder.setGif(MediaCacheUtils.isGifMimeType(mime()))
            builder.setVideo(type() == PostMediaType.VIDEO)
            builder.setShowActions(true)
            // The current user may always download their own media; for anyone else the post's own
            // flag decides.
            builder.setCanDownload(post.ownerId() == currentUserId || post.canDownload())
            // Width is converted to Float before dividing, so 1920 by 1080 gives about 1.78 rather
            // than integer 1; a zero height yields Infinity or NaN instead of throwing.
            builder.setAspectRatio(imageWidth().toFloat() / imageHeight())
        }
        builder.setId(post.id())
        builder.setPost(post)
        builder.setPosition(networkPost.no)
        return builder.build()
    }
}
