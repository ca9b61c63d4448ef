package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post

internal class PostClickListener9(
    private val host: PostViewBinder,
    private val inline: Boolean,
    private val post: Post,
    private val viewPost: ViewPost?) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Inline posts and search results open directly; all other cases fetch details when there is
    // a viewPost.
    if (inline || host.mode == NavigationSource.SEARCH) {
      host.openPost(post, view!!.context)
    } else {
      viewPost?.let { host.votePoll(it) }
    }
  }

}
