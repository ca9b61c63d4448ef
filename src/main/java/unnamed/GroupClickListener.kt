package unnamed

import android.view.View

private class GroupClickListener(
    private val owner: PostViewBinder,
    private val groupId: String,
    private val title: String,
    private val subtitle: String,
) : View.OnClickListener {

    /**
     * Observes the group only while chat isn't visible. The chat flag is cleared on every click
     * either way.
     */
    override fun onClick(view: View) {
        if (!PostViewBinder.isChatVisible(owner)) {
            PostViewBinder.observeString(owner, groupId, GroupClickHandler(this, view))
        }
        PostViewBinder.setChatVisible(owner, false)
    }
}
