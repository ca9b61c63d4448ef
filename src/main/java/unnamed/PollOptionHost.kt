package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.component.photostream.GalleryDataSource
import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.sqlite.model.PollOption

class PollOptionHost(
  internal val pollOptions: List<PollOption>,
  private val readOnly: Boolean,
  private val pollQuestion: String
) : GalleryDataSource {

  /**
   * Built from pollOptions on first access, then reused by loadAlbum and getSelectedCount.
   */
  private val pollOptionItems by lazy(PollOptionMapper(this))

  override fun loadPhotos() = Maybe.b<List<GalleryItem>>()

  override fun loadAlbums(): Maybe<List<GalleryItem>> = Maybe.empty()

  override fun loadAlbum(initialItemId: String) = Single.just(pollOptionItems)

  override fun getSelectedCount() = pollOptionItems.size

  internal fun toGalleryItem(option: PollOption): GalleryItem = GalleryItem.Builder().apply {
    id(option.position().toString())
    url(option.imageUrl())
    mime(option.imageMime())
    text(option.text())
    description(pollQuestion)
    // Only selectable while the poll is editable and the option is not already chosen.
    selectable(!readOnly && !option.selected())
    // Multiplying by 1f forces float division, e.g. 1200 by 800 gives 1.5 rather than 1.
    aspectRatio(option.imageWidth() * 1f / option.imageHeight())
    pollOption(true)
    // Shown numbers are 1-based: displaying position 0 is shown as 1.
    displayNumber(option.displayingPosition() + 1)
    position(option.position())
    postId(option.postId())
  }.build()
}
