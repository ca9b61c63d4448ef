/*
 * Opens the post on click, but only when interaction is allowed and the binder is not in SHARING
 * mode.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener11
(private val owner: PostViewBinder,
 private val canInteract: Boolean,
 private val post: Post) : View.OnClickListener {
    public override fun onClick(v: View) {
      if (canInteract && owner.mode != NavigationSource.SHARING) {
        owner.openPost(post, v.context)
      }
    }
}
