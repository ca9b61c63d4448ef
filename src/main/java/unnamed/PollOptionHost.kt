/*
 * Presents a poll's options as a gallery source. Only loadAlbum returns items, and those are built
 * once, lazily, from the options; photo and album lists are always empty. Each option becomes a
 * gallery item carrying its image, text, the question as its name, whether it can be voted on, and
 * its positions.
 */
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
   * Computed once on first access and shared by loadAlbum and selectedCount.
   */
  private val pollOptionItems by lazy(PollOptionMapper(this))

  override fun loadPhotos(): Maybe<List<GalleryItem>> = Maybe.empty()

  override fun loadAlbums(): Maybe<List<GalleryItem>> = Maybe.empty()

  /**
   * initialItemId is ignored; every mapped option is returned.
   */
  override fun loadAlbum(initialItemId: String) = Single.just(pollOptionItems)

  /**
   * Equals the number of mapped options.
   */
  override val selectedCount: Int?
    get() = pollOptionItems.size

  internal fun toGalleryItem(option: PollOption): GalleryItem = GalleryItem.Builder().apply {
    setId(option.position().toString())
    setUrl(option.imageUrl())
    setMimeType(option.imageMime())
    setText(option.text())
    setName(pollQuestion)
    // Only votable while the poll is editable and the option is not already chosen.
    setCanVote(!readOnly && !option.selected())
    // Width divided by height as a float; for example, 800 by 600 gives about 1.333. A zero height
    // gives Infinity or NaN rather than an exception.
    setAspectRatio(option.imageWidth() * 1f / option.imageHeight())
    // The shown number is one-based, so displaying position 0 becomes 1, while setPosition keeps
    // the raw position.
    setOptionPosition(option.displayingPosition() + 1)
    setPosition(option.position())
    setPollPostId(option.postId())
  }.build()
}
