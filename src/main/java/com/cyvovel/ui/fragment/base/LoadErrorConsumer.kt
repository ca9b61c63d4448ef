/*
 * On a page load error, shows the retry footer and calls onScrollStart on the fragment's scroll
 * listener.
 */
package com.cyvovel.ui.fragment.base

import unnamed.ValueConsumer

internal class LoadErrorConsumer(private val fragment : BaseChatThreadsFragment) : ValueConsumer<Throwable> {
    override fun accept(throwable : Throwable)  {
        fragment.listProgress?.showRetry()
        fragment.scrollListener.onScrollStart()
    }

}
