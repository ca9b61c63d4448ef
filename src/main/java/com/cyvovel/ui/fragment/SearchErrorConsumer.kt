/*
 * Ends the loading state of a search page that failed, so progress never stays shown after an
 * error.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import io.reactivex.functions.Consumer

internal class SearchErrorConsumer(private val fragment: SmartSearchFragment, private val page: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // A failure on page 0 goes to noInternetDialog; later pages show the error in the loader.
        if (page == 0)
            fragment.noInternetDialog.show(fragment.activity.supportFragmentManager, "")
        else
            fragment.loader?.showRetry()

        // For example, a failure on page 0 with no posts shows tvNothingWasFound; a failure on
        // page 2 hides it even if the list is empty.
        val v: Int = if (fragment.adapter?.viewPosts?.isEmpty() == true && page == 0) View.VISIBLE else View.GONE
        (fragment.findCachedView(ViewIds.tvNothingWasFound) as TextView).visibility = v
        (fragment.findCachedView(ViewIds.progressView) as LinearLayout).visibility = View.GONE
    }
}
