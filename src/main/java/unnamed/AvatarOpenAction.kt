package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AvatarActivity
import com.cyvovel.ui.adapter.holder.PostHeaderViewHolder
import kotlin.jvm.internal.Ref

class AvatarOpenAction(private val avatarUrl: String, private val owner: PostViewBinder,
                       private val holder: PostHeaderViewHolder,
                       private val postRef: Ref.ObjectRef<Any?>) : () -> Unit {
  override fun invoke() {
    openAvatar()
  }

  fun openAvatar() {
    // postRef is read at click time, so a post set after construction is used. An element that is
    // not a Post throws at the cast. The screen shows the avatar under the author's name.
    AvatarActivity.start(owner.activity, (postRef.element as Post).ownerName(), avatarUrl)
  }
}
