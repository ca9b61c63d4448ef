package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ViewIds
import unnamed.ValueConsumer

internal class ErrorHideConsumer(private val owner: CommunitiesFragment) : ValueConsumer<Throwable> {

    /**
     * Every error hides the loading overlay and shows the retry state (when the component exists).
     */
    override fun accept(v: Throwable?) {
       owner.view?.findViewById<View>(ViewIds.progressView)?.visibility = View.GONE
       owner.listProgress?.showRetry()
    }
}
