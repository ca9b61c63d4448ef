/*
 * Reports a click on any attached view to the status view's clickListener, using the fixed field
 * id given at construction.
 */
package com.cyvovel.component.profile

import android.view.View

internal class ProfileStatusClickListener(private val statusView: ProfileStatusView,
                                          private val messageId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        statusView.clickListener.onFieldClicked(messageId)
    }
}
