/*
 * Routes any failed pages load to the activity's shared onLoadError handler and leaves the
 * progress view unchanged.
 */
package com.cyvovel.component.pages.browsePages

import io.reactivex.functions.Consumer

internal class PagesErrorConsumer(private val activity: PublicPagesActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        PublicPagesActivity.onLoadError(activity, throwable)
    }
}
