package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.sqlite.model.Page

object NetworkPageMapper : Function<NetworkPageWithData, Page> {

  override fun apply(it: NetworkPageWithData): Page {
    // Missing community data gives false as the wrapper flag.
    return PageRepository.toPage(it.page, it.communityData?.wrapper ?: false)
  }
}
