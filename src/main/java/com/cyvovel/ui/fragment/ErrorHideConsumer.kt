package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class ErrorHideConsumer(private val owner: CommunitiesFragment) : ValueConsumer<Throwable> {

    /**
     * Every error shows the retry state. Nothing happens when the component is null.
     */
    override fun accept(v: Throwable?) {
       owner.component?.showRetry()
    }
}
