package com.cyvovel.component.pages.browsePages

import unnamed.Sfa

internal class PagesErrorConsumer(private val activity: PublicPagesActivity) : Sfa<Throwable> {
    override fun accept(throwable: Throwable) {
        // Every page load failure goes unchanged to the activity's error handling.
        activity.onLoadError(throwable)
    }
}
