package unnamed

import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post

internal class PollVotersAction(val postViewBinder: PostViewBinder, val readOnly: Boolean, val post: Post, val option: PollOption) : Callback3 {
	override fun call() {
		// Opens the option's voters once the group is loaded (posts that can be emojified); a
		// read-only poll opens the post instead, unless navigation came from sharing.
		if (!readOnly) {
			if (post.canEmojify()) {
				val groupId = post.groupId()
				postViewBinder.loadGroup(groupId, PollVotersOpener(this))
			}
		} else if (postViewBinder.mode !== NavigationSource.SHARING) {
			postViewBinder.openPost(post, postViewBinder.activity)
		}
	}
}
