package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds

/** A suggested or phone contact row of the invitation list (layout itm_user_contact_invitation). */
class InvitationContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarView: ImageView = view.findViewById(ViewIds.ivAvatar)
    val nameView: TextView = view.findViewById(ViewIds.tvName)
    val subtitleView: TextView = view.findViewById(ViewIds.tvSubtext)
    val actionButton: Button = view.findViewById(ViewIds.btnInvite)
}
