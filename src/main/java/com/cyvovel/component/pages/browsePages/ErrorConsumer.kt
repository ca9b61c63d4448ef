/*
 * An error callback for more-pages requests that hands the throwable to the given activity's error
 * handling through PublicPagesActivity.onLoadError.
 */
package com.cyvovel.component.pages.browsePages

import unnamed.ValueConsumer

internal class ErrorConsumer(private val activity: PublicPagesActivity) : unnamed.ValueConsumer<Throwable> {

    override fun accept(value: Throwable) {
        PublicPagesActivity.onLoadError(activity, value)
    }
}
