/*
 * Maps a network page to a stored Page for RxJava chains, treating missing community data or a
 * missing wrapper flag as false.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.sqlite.model.Page

object PageMapper : Function<NetworkPageWithData, Page> {
    override fun apply(it: NetworkPageWithData): Page {
        return PageRepository.toPage(it.page, it.communityData?.wrapper ?: false)
    }

}
