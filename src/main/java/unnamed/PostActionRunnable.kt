/*
 * Either opens the post in the owner's activity or updates its state, chosen by useAlternate.
 */
package unnamed

import com.cyvovel.sqlite.model.Post

internal class PostActionRunnable(
    private val owner: PostViewBinder,
    private val useAlternate: Boolean,
    private val post: Post) : () -> Unit {

  override fun invoke() = if (useAlternate) {
    owner.openPost(post, owner.activity)
  } else {
    owner.updatePostState(post)
  }
}
