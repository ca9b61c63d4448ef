/*
 * Rx Action that hides the owner fragment's list progress when one exists.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Action

internal class DismissRunnable(private val owner: CommunitiesFragment) : Action {

    override fun run() {
       owner.listProgress?.hideProgress()
    }
}
