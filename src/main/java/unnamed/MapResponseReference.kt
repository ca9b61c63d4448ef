/*
 * Function object handing each pair of thumbnails and nullable string unchanged to
 * impl.mapResponse.
 */
package unnamed

internal class MapResponseReference(
	private val impl: PhotoStreamPager2,
) : (Pair<List<PhotoStreamThumbnailModel>, String?>) -> List<PhotoStreamThumbnailModel> {

	override fun invoke(
		response: Pair<List<PhotoStreamThumbnailModel>, String?>,
	): List<PhotoStreamThumbnailModel> {
		return impl.mapResponse(response)
	}

}
