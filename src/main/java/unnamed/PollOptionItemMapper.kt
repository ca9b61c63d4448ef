package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.sqlite.model.PollOption

class PollOptionItemMapper(private val pollOptions: List<PollOption>) : GalleryDataProvider {

    /**
     * Built once on first use, so every observeItems call emits the same mapped list.
     */
    private val pollOptionItems by lazy { pollOptions.map { toItem(it) } }

    override fun observeItems(): Single<List<PhotoStreamThumbnailModel>> {
        return Single.just(pollOptionItems)
    }

    /**
     * Every option must have an image URL, or the non-null assertion throws. Aspect ratio is width
     * over height, e.g. 1200x800 gives 1.5.
     */
    private fun toItem(option: PollOption): PhotoStreamThumbnailModel {
        return PhotoStreamThumbnailModel(
            id = option.position().toString(),
            thumbUri = option.imageUrl()!!,
            aspectRatio = option.imageWidth().toFloat() / option.imageHeight()
        )
    }

    /**
     * No further pages are ever loaded; the list from observeItems is complete.
     */
    override fun loadItems(): Maybe<List<PhotoStreamThumbnailModel>> {
        return Maybe.empty()
    }
}
