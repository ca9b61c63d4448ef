/*
 * A click listener that opens its post through the binder, using the context of the tapped view.
 */
package unnamed

import android.view.View

import com.cyvovel.sqlite.model.Post

internal class PostActionClickListener2(private val owner: PostViewBinder, private val post: Post) : View.OnClickListener {

    override fun onClick(view: View) = owner.openPost(post, view.context)
}
