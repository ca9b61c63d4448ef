/*
 * Long-click handler that shows a copy menu for the post's plain text on the holder's text view.
 * It always consumes the event.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.PostTextViewHolder

internal class PostLongClickListener(private val holder: PostTextViewHolder, private val post: Post) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val t = holder.postText
        val s = post.textPlain()
        ScreenUtils.showCopyMenu(t, s)
        return true
    }

}
