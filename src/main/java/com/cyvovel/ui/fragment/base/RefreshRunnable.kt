/*
 * A Runnable that calls the fragment's onDataChanged when run.
 */
package com.cyvovel.ui.fragment.base

internal class RefreshRunnable(private val fragment: GroupMembersBaseFragment) : Runnable {

    override fun run() {
        fragment.onDataChanged()
    }
}
