/*
 * A no-argument callable that reloads the activity's page through its presenter, if one is set.
 */
package com.cyvovel.component.pages.activities

internal class RefreshPageAction(private val activity: PageActivity) : () -> Unit {

    override fun invoke() {
        activity.presenter?.loadPage(activity.pageId)
    }
}
