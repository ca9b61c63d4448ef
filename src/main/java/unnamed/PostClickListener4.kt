/*
 * On click, asks GroupActions to close answers for this post's id and group, using the provider's
 * activity and a callback that wraps this listener.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener4(
    internal val provider: ChatMessageViewHolderProvider,
    internal val post: Post
) : View.OnClickListener {

    override fun onClick(view: View?) {
        GroupActions.closeAnswers(post.id(), post.groupId(), ChatMessageViewHolderProvider.getActivity(provider),
            CloseAnswersCallback(this))
    }
}
