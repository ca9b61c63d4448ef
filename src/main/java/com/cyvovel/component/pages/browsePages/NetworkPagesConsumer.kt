/*
 * On a successful NetworkPages load, scroll paging is set up on the activity before the loaded
 * pages are handed to onPagesLoaded.
 */
package com.cyvovel.component.pages.browsePages

import com.cyvovel.model.entity.pages.NetworkPages
import io.reactivex.functions.Consumer

internal class NetworkPagesConsumer(private val activity: PublicPagesActivity) : Consumer<NetworkPages> {
    override fun accept(networkPages: NetworkPages) {
        PublicPagesActivity.setupScrollPaging(activity)
        PublicPagesActivity.onPagesLoaded(activity, networkPages)
    }
}
