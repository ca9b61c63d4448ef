/*
 * Retry click: shows list progress, then reloads the page at the presenter's current scroll
 * position.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class ViewClickListener(private val owner: ErrorViewProvider) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.owner.listProgress?.showProgress()

        owner.owner.reloadPage(owner.owner.presenter.scrollY)
    }
}
