/*
 * Handles choices from the page popup menu: unfollow asks the activity's presenter to unfollow the
 * page, and report opens the page report dialog with the activity's toolbar color and page id.
 * Both return true to consume the click, and any other item returns false.
 */
package com.cyvovel.component.pages.activities

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvovel.pro.R
import unnamed.ReportDialogs

internal class PageMenuItemClickListener(private val host: PageMenuClickListener) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.unFollow -> {
                // With a null presenter nothing happens, but the click still counts as consumed.
                host.activity
                        .presenter
                        ?.unfollowPage()
                true
            }
            R.id.report -> {

                ReportDialogs.showReportPageDialog(host.activity, host.activity.toolbarColor, host.activity.pageId, true)
                true
            }
            else -> false
        }
    }
}
