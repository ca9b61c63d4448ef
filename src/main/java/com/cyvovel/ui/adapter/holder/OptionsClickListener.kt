package com.cyvovel.ui.adapter.holder

import android.view.View

// A click on the row is forwarded to its options button
internal class OptionsClickListener(private val holder: InvitedByViewHolder) : View.OnClickListener {
    /**
     * callOnClick runs the options listener directly, with no click sound or accessibility event.
     */
    override fun onClick(view: View?) {
        holder.options.callOnClick()
    }
}
