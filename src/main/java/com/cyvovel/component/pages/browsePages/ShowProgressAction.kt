/*
 * When invoked as a plain Kotlin function, makes the progress view visible and then asks the
 * activity to reload its pages.
 */
package com.cyvovel.component.pages.browsePages

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ShowProgressAction(private val activity: PublicPagesActivity) : () -> Unit {
    override fun invoke() {
        (activity.findViewById<View>(ViewIds.progressView) as LinearLayout).visibility = View.VISIBLE
        PublicPagesActivity.reloadPages(activity)
    }
}
