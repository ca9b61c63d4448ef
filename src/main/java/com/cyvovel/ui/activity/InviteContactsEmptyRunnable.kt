/*
 * Hides the invite screen's progress view. InviteContactsMatchLoader posts this to that view when
 * a page comes back empty.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView

internal class InviteContactsEmptyRunnable(
        private val parent: InviteContactsMatchLoader
): Runnable {
    override fun run() {
        val progress: ListProgressView? = InviteContactsActivity.getProgressView(parent.activity)
        progress?.hideProgress()
    }
}
