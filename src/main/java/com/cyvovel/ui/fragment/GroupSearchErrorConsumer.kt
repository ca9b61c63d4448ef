/*
 * Shows the activity's generic error message for any error, and does nothing when the fragment has
 * no activity.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class GroupSearchErrorConsumer(private val fragment:GroupPermissionFragment) : ValueConsumer<Throwable> {

    override fun accept(throwable:Throwable) {
        this.fragment.activity?.showGenericErrorMessage(true)
    }
}
