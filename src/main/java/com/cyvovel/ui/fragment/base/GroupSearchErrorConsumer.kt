package com.cyvovel.ui.fragment.base

import unnamed.Sfa

/**
 * A thrown error backs out of the screen with a generic error.
 */
internal class GroupSearchErrorConsumer(private val fragment: GroupSearchFormFragment) : Sfa<Throwable> {

    override fun accept(throwable: Throwable) {
        fragment.baseActivity.showGenericError()
        fragment.baseActivity.onBackPressed()
    }
}
