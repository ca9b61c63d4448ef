package unnamed

import android.view.View

import com.cyvovel.sqlite.model.Post

internal class PostEmojifyClickListener(val owner: PostItemBinder, val shareMode: Boolean, val post: Post) : View.OnClickListener {

    override fun onClick(view: View) {
        // In share mode, a click during sharing does nothing; otherwise the picker opens only if
        // the post can be emojified.
        if (shareMode) {
            if (owner.getMode() != PostDisplayMode.SHARING) {
                owner.sharePost(post, PostItemBinder.getShareTarget(owner))
            }
        } else if (post.canEmojify()) {
            PostItemBinder.showEmojiPicker(owner, post.groupId(), EmojiSelectHandler(this))
        }
    }
}
