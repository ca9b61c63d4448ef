package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds

/** The "search for ..." row of the invitation list (layout itm_user_contact_invitation_search). */
class InvitationContactSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(ViewIds.tvText)
}
