/*
 * RecyclerView holder for a contact row that looks up its avatar, name, subtitle and action button
 * views once, when it is constructed. The getters then return these cached views, so binding a row
 * never repeats the view lookup.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds

class ContactViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup uses ids from ViewIds, so the inflated row layout must contain all four views
     * with matching types.
     */
    private val avatarView: ImageView = itemView.findViewById(ViewIds.ivAvatar)
    private val nameView: TextView = itemView.findViewById(ViewIds.tvName)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.tvSubTitle)
    internal val actionButton: Button = itemView.findViewById(ViewIds.action)


    fun getAvatarView(): ImageView {
        return avatarView
    }

    fun getNameView(): TextView {
        return nameView
    }

    fun getSubtitleView(): TextView {
        return subtitleView
    }

    fun getActionButton(): Button {
        return actionButton
    }
}
