package unnamed

import com.cyvovel.component.photostream.GalleryDataProvider
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Pages a media stream: observeItems starts again from the first url, each loadItems reads the
 * next page that the previous response linked to, and stays empty once there is none.
 */
class PhotoStreamPager2(private val source: ChatMediaSource, private val firstUrl: String) : GalleryDataProvider {
    private var nextUrl: String? = firstUrl

    override fun observeItems(): Single<List<PhotoStreamThumbnailModel>> {
        nextUrl = firstUrl
        return source.get(firstUrl).map(MapResponseReference(this))
    }

    override fun loadItems(): Maybe<List<PhotoStreamThumbnailModel>> {
        val url = nextUrl ?: return Maybe.empty()
        return source.get(url).map(MapResponseReference(this)).toMaybe()
    }

    /** Keeps the next page's url (none when blank) and hands back this page's items. */
    fun mapResponse(response: Pair<List<PhotoStreamThumbnailModel>, String?>): List<PhotoStreamThumbnailModel> {
        nextUrl = response.second?.takeIf { it.isNotEmpty() }
        return response.first
    }
}
