/*
 * A success callback for more-pages requests that passes the NetworkPages response to the
 * activity's showPages through PublicPagesActivity.onPagesLoaded.
 */
package com.cyvovel.component.pages.browsePages

import com.cyvovel.model.entity.pages.NetworkPages
import unnamed.ValueConsumer

internal class PagesResponseConsumer(private val activity: PublicPagesActivity) : unnamed.ValueConsumer<NetworkPages> {

    override fun accept(value: NetworkPages) {
        PublicPagesActivity.onPagesLoaded(activity, value)
    }
}
