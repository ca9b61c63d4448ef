package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** Opens the bound post (a tap on an expanded GIF row). */
internal class GifItemClickListener(private val owner: PostViewBinder, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) = owner.openPost(post, view.context)
}
