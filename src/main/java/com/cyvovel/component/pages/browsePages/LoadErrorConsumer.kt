/*
 * An error callback for the combined featured-pages and categories load that hands the throwable
 * to the activity's error handling through PublicPagesActivity.onLoadError.
 */
package com.cyvovel.component.pages.browsePages

import unnamed.ValueConsumer

internal class LoadErrorConsumer(private val activity: PublicPagesActivity) : unnamed.ValueConsumer<Throwable> {

    override fun accept(value: Throwable) {
        PublicPagesActivity.onLoadError(activity, value)
    }
}
