package com.cyvovel.ui.adapter.holder

import android.view.View
import unnamed.OnItemClickListener

/**
 * Reports the options view and the holder's adapter position, which can be -1 once the row is
 * unbound, and ignores the click when the callback is null.
 */
internal class OptionsCallbackClickListener(private val holder: InvitedByViewHolder, private val callback: OnItemClickListener?) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback?.onItemClick(holder.options, holder.adapterPosition)
    }
}
