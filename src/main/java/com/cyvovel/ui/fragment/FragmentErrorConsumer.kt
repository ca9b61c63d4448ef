/*
 * On any error, asks the fragment's activity, if it is attached, to show its generic error message
 * with the flag set to true.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class FragmentErrorConsumer(private val fragment: ChatSettingsFragment) : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.activity?.showGenericErrorMessage(true)
    }
}
