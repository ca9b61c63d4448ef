/*
 * Opens the post on click when the binder is in search mode, or when sharing is allowed and the
 * mode is not sharing.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener8(private val fragment: PostViewBinder, private val allowShare: Boolean, private val post: Post) : View.OnClickListener {

    override fun onClick(view: View) {
        if (fragment.mode == NavigationSource.SEARCH || allowShare && fragment.mode != NavigationSource.SHARING) {
            fragment.openPost(post, view.context)
        }
    }

}
