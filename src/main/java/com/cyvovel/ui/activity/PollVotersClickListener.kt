/*
 * On click, asks the activity held by the progress view provider to refresh its voters.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class PollVotersClickListener(private val holder: PollVotersProgressViewProvider) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.activity.refreshVoters()
    }
}
