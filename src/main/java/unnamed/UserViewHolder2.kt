/*
 * Holds the name, avatar and options views of a user row, and fails at construction if any of them
 * is missing.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds

class UserViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

    val userName: TextView = view.findViewById<TextView>(ViewIds.tvUserName)!!
    val avatar: ImageView = view.findViewById<ImageView>(ViewIds.civUserAvatar)!!
    val options: ImageView = view.findViewById<ImageView>(ViewIds.options)!!
    /**
     * The emoji icon container is looked up only on first access, through EmojiIconsProvider.
     */
    val icContainer by lazy(EmojiIconsProvider(view))

}
