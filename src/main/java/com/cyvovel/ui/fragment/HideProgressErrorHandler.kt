/*
 * On error, hides the featured container and the progress view where they exist, then logs the
 * throwable.
 */
package com.cyvovel.ui.fragment

import android.view.View
import io.reactivex.functions.Consumer
import unnamed.Logger

internal class HideProgressErrorHandler(private val fragment: CommunitiesFragment) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        fragment.featuredContainer?.visibility = View.GONE
        fragment.progressView?.visibility = View.GONE
        Logger.e(throwable)
    }
}
