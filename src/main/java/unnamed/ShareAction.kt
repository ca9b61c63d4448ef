package unnamed

import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post

internal class ShareAction(val postViewBinder: PostViewBinder, val needToCheckOwnPermissions: Boolean, val post: Post, val share: PollOption) : Callback3 {
	override fun call() {
		// Loads the group only for posts that can be emojified; otherwise it shares unless
		// navigation came from sharing.
		if (!needToCheckOwnPermissions) {
			if (post.canEmojify()) {
				val groupId = post.groupId()
				PostViewBinder.loadGroup(postViewBinder, groupId, GroupLoadedCallback(this))
			}
		} else if (postViewBinder.getNavigationSource() !== NavigationSource.SHARING) {
			postViewBinder.sharePost(post, PostViewBinder.getActivity(postViewBinder))
		}
	}
}
