/*
 * Gallery source for a single post's media: only loadAlbum yields items, by fetching the post at
 * url and mapping it with PostMediaMapper2; albums and photos complete empty.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.component.photostream.GalleryDataSource
import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.network.PostApi

class PhotoStreamProvider3(private val client: PostApi,
                           private val url: String,
                           val currentUserId: String) : GalleryDataSource {

    override val selectedCount: Int?
        get() = 1

    override fun loadAlbums(): Maybe<List<GalleryItem>> = Maybe.empty()

    override fun loadAlbum(initialItemId: String): Single<List<GalleryItem>> {
        // initialItemId is not used; the url alone picks the post.
        return client.getPost(url).map(PostMediaMapper2(this))
    }

    override fun loadPhotos(): Maybe<List<GalleryItem>> = Maybe.empty()
}
