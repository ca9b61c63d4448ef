/*
 * Builds thumbnail models for the mapper's poll options that have an image URL, skipping null or
 * empty URLs and keeping the options' order.
 */
package unnamed

import com.cyvovel.sqlite.model.PollOption

internal class PollImageOptionsLambda(private val mapper: PollOptionItemMapper) : Function0<List<PhotoStreamThumbnailModel>> {
    override fun invoke(): List<PhotoStreamThumbnailModel> {
        val items = mapper.pollOptions
        val destination = ArrayList<PollOption>()

        for (element in items) {
            if (!element.imageUrl().isNullOrEmpty()) {
                destination.add(element)
            }
        }

        return destination
                .map {
                    mapper.toItem(it)
                }
    }
}
