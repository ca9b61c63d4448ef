/*
 * Function object that forwards a loaded list, which may hold nulls, to the presenter's
 * itemsLoaded.
 */
package unnamed

internal class ItemsLoadedReference(private val receiver: PhotoStreamPresenter) : (List<PhotoStreamThumbnailModel?>) -> Unit {
    override fun invoke(p1: List<PhotoStreamThumbnailModel?>) {
        this.receiver.itemsLoaded(p1)
    }

}
