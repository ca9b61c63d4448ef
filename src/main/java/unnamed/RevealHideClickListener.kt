/*
 * On click, calls withBoolean(7) on the post and hides the holder's reveal container, which must
 * be non-null or this throws.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder

internal class RevealHideClickListener(private val post: ViewPost, private val holder: ChatMessagePhotoViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        post.withBoolean(7)
        holder.revealContainer!!.visibility = View.GONE
    }
}
