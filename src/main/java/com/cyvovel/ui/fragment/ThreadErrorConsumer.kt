/*
 * On any error, shows the activity's generic error message. Nothing is shown when the fragment has
 * no activity.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class ThreadErrorConsumer(private val fragment: ChatSettingsFragment) : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.activity?.showGenericErrorMessage(true)
    }
}
