/*
 * When the group load fails, shows a generic error and goes back; the progress view is left
 * untouched.
 */
package com.cyvovel.ui.fragment.base

import io.reactivex.functions.Consumer

internal class GroupSearchErrorConsumer(private val fragment: GroupSearchFormFragment) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        fragment.baseActivity.showGenericError()
        fragment.baseActivity.onBackPressed()
    }
}
