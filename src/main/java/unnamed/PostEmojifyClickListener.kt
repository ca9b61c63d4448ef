package unnamed

import android.view.View

import com.cyvovel.sqlite.model.Post

internal class PostEmojifyClickListener(val owner: PostViewBinder, val shareMode: Boolean, val post: Post) : View.OnClickListener {

    override fun onClick(view: View) {
        // In a read-only (shared) poll the tap opens the post, except while sharing; otherwise the
        // voters screen opens once the post's group is loaded, if the post can be emojified.
        if (shareMode) {
            if (owner.mode != NavigationSource.SHARING) {
                owner.openPost(post, owner.activity)
            }
        } else if (post.canEmojify()) {
            owner.loadGroup(post.groupId(), PollVotersLauncher(this))
        }
    }
}
