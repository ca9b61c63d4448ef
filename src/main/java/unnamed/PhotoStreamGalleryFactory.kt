/*
 * Builds the gallery presenter for a photo stream view. create passes the view, the post data
 * source, the router and the repository into a GalleryPresenter, along with a PollClient created
 * from retrofit. It also passes true for the poll flag when the bundle's pollOptionsTag is
 * non-null, and the bundle's single-post flag.
 */
package unnamed

import com.cyvovel.component.photostream.GalleryDataSource
import com.cyvovel.component.photostream.GalleryView2
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.component.photostream.PhotoStreamMediaView
import com.cyvovel.component.photostream.PhotoStreamScreen
import com.cyvovel.component.photostream.gallery.GalleryPresenter
import retrofit2.Retrofit

class PhotoStreamGalleryFactory(private val view: GalleryView2) {

    fun create(
        bundle: PhotoStreamBundle,
        retrofit: Retrofit,
        repository: GalleryDataSource,
        postDataSource: PostDataSource,
        router: PhotoStreamScreen
    ): PhotoStreamMediaView {
        return GalleryPresenter(view, postDataSource, router, repository, bundle.pollOptionsTag != null, retrofit.create(PollClient::class.java), bundle.isSinglePost)
    }
}
