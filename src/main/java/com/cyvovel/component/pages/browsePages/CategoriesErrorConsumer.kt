/*
 * Handles a failed categories load by passing the error to the activity's shared load-error
 * handler, then hiding the progress view so it does not stay visible.
 */
package com.cyvovel.component.pages.browsePages

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import io.reactivex.functions.Consumer

internal class CategoriesErrorConsumer(private val activity: PublicPagesActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        PublicPagesActivity.onLoadError(activity, throwable)
        (activity.findViewById<View>(ViewIds.progressView) as LinearLayout).visibility = View.GONE
    }
}
