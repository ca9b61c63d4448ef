package unnamed

import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.sqlite.model.Page

object NetworkPageMapper : Tfa<NetworkPageWithData, Page> {

  override fun apply(it: NetworkPageWithData): Page {
    // A null communityData or wrapper counts as false.
    return PageConverter.toPage(it.page, it.communityData?.wrapper ?: false)
  }
}
