/*
 * A clickable text span that, when tapped, reports its fixed field id to the status view's
 * clickListener.
 */
package com.cyvovel.component.profile

import android.text.style.ClickableSpan
import android.view.View

class ProfileStatusSpan(private val statusView: ProfileStatusView,
                        private val messageId: Int) : ClickableSpan() {

    override fun onClick(widget: View?) {
        statusView.clickListener.onFieldClicked(messageId)
    }
}
