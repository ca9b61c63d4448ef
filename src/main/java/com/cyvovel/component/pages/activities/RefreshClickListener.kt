/*
 * A click listener that calls followPage on the activity's presenter and does nothing while no
 * presenter is set.
 */
package com.cyvovel.component.pages.activities

import android.view.View

internal class RefreshClickListener(private val activity: PageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.presenter?.followPage()
    }
}
