package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.sqlite.model.PollOption

class PollOptionItemMapper(internal val pollOptions: List<PollOption>) : GalleryDataProvider {

    /**
     * Built once on first use, so every observeItems call emits the same mapped list.
     */
    private val pollOptionItems by lazy(PollImageOptionsLambda(this))

    override fun observeItems(): Single<List<PhotoStreamThumbnailModel>> {
        return Single.just(pollOptionItems)
    }

    /**
     * Only options with an image URL get here (PollImageOptionsLambda drops the others). Aspect ratio is width
     * over height, e.g. 1200x800 gives 1.5.
     */
    internal fun toItem(option: PollOption): PhotoStreamThumbnailModel {
        return PhotoStreamThumbnailModel(
            id = option.position().toString(),
            url = option.imageUrl()!!,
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
