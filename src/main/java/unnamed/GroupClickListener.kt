/*
 * Click handler for a group row: loads the group only while the chat flag is off, and always
 * clears that flag afterwards.
 */
package unnamed

import android.view.View

internal class GroupClickListener(
    internal val binder: PostViewBinder,
    internal val groupId: String,
    internal val userName: String?,
    internal val userId: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!binder.isChatVisible) {
            binder.loadGroup(groupId, GroupClickHandler(this, view))
        }
        binder.isChatVisible = false
    }
}
