package unnamed

import android.view.View

import com.cyvovel.sqlite.model.Post

internal class PostEmojifyClickListener(val owner: PostViewBinder, val shareMode: Boolean, val post: Post) : View.OnClickListener {

    override fun onClick(view: View) {
        // In share mode, a click during sharing does nothing; otherwise the picker opens only if
        // the post can be emojified.
        if (shareMode) {
            if (owner.mode != NavigationSource.SHARING) {
                owner.sharePost(post, owner.shareTarget)
            }
        } else if (post.canEmojify()) {
            owner.showEmojiPicker(post.groupId(), EmojiSelectHandler(this))
        }
    }
}
