/*
 * A RecyclerView holder that looks up its avatar, page avatar and container, name, badge and click
 * container once, when it is created. Each lookup is asserted non-null, so a layout that lacks any
 * of these ids throws as soon as the holder is built.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.cyvovel.ViewIds
import com.cyvovel.common.android.widget.CounterView

import mewe.emoji.ui.widget.EmojiTextView

class UserViewHolder3(view: View) : RecyclerView.ViewHolder(view) {

    val avatar: ImageView
    val pageAvatar: ImageView
    val pageAvatarContainer: FrameLayout
    val nameView: EmojiTextView

    val badgeView: CounterView

    private val clickContainer: RelativeLayout

    init {
        avatar = view.findViewById<ImageView>(ViewIds.ivAvatar)!!
        pageAvatar = view.findViewById<ImageView>(ViewIds.ivPageAvatar)!!
        pageAvatarContainer = view.findViewById<FrameLayout>(ViewIds.pageAvatarContainer)!!
        nameView = view.findViewById<EmojiTextView>(ViewIds.tvName)!!
        badgeView = view.findViewById<CounterView>(ViewIds.badgeText)!!
        clickContainer = view.findViewById<RelativeLayout>(ViewIds.clickContainer)!!
    }
}
