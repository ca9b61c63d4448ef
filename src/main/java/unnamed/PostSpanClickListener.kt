/*
 * On a span click, marks the click on the presenter, then opens the post if one is set. Otherwise
 * it loads the post's group, but only for a group post with a non-empty group name.
 */
package unnamed

import android.text.Spannable
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Ref

class PostSpanClickListener internal constructor(
        internal val presenter: PostViewBinder,
        private val post: Post?,
        private val isGroupPost: Boolean,
        internal val postRef: Ref.ObjectRef<Post>
) : ViewPost.OnSpanClickListener {

    override fun onSpanClicked(fullSpannable: Spannable) {
        presenter.setSpanClicked(true)
        if (post != null) {
            presenter.openPost(post, presenter.activity)
        } else if (isGroupPost) {
            // The post is read from the ref at click time, so this uses whatever value the ref
            // holds at that moment.
            val groupName = postRef.element.groupName()
            if (groupName != null && groupName.isNotEmpty()) {
                presenter.loadGroup(postRef.element.groupId(), GroupSelectionHandler(this))
            }
        }
    }

}
