/*
 * Passes each received list of community avatars straight to the editor presenter's view for
 * display.
 */
package unnamed

import com.cyvovel.model.entity.CommunityAvatar

internal class CommunityAvatarConsumer(
    private val owner: RecurrenceEditorPresenter) : ValueConsumer<List<CommunityAvatar>> {
    override fun accept(communityAvatars: List<CommunityAvatar>) {
        owner.view.showAvatars(communityAvatars)
    }
}
