/*
 * Ignores the value it receives, re-sets the fragment's avatar view to its avatar, and shows
 * progress through the activity, which is cast to BaseActivity.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

internal class UnblockRefreshConsumer(val f : PageCoverPhotoFragment) : ValueConsumer<Any> {

    override fun accept(t: Any?) {
        with(f) {
            avatarView.setModel(avatar)
            (activity as BaseActivity).showProgressSafely()
        }
    }

}
