/*
 * Opens the post album for the menu owner's post, colored with the given group's color, and serves
 * as a (Group) -> Unit callback.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.PostAlbumActivity

internal class PostAlbumLauncher(private val owner: PostMenuItemClickListener) : (Group) -> Unit {

    fun openPostAlbum(group: Group) {
        // Event posts open by event id, which must be non-null here; all other posts open by group
        // id.
        if (owner.owner.postRef.element.inEvent()) {
            PostAlbumActivity.startFromEvent(owner.owner.postRef.element.id(), owner.owner.postRef.element.eventId()!!, group.groupColor(), owner.view.context)
        } else {
            PostAlbumActivity.startFromGroup(owner.owner.postRef.element.id(), owner.owner.postRef.element.groupId(), group.groupColor(), owner.view.context)
        }
    }

    override fun invoke(t: Group) = openPostAlbum(t)
}
