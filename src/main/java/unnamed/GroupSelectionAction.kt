package unnamed

import com.cyvovel.model.entity.group.Group

internal class GroupSelectionAction(private val outer: CommentMenuListener) : (Group) -> Unit {
    override fun invoke(group: Group) {
        onGroupSelected(group)
    }

    /**
     * Opens the invitation dialog for the answer element's owner. ownerName must be non-null, or
     * !! throws before the dialog shows.
     */
    fun onGroupSelected(group: Group) {
        InvitationDialogs.showGroupInvitationDialog(
                PostViewBinder.getActivity(outer.menuContext.viewBinder),
                group.groupColor(),
                group.isGroup,
                outer.menuContext.answer.element.groupId,
                outer.menuContext.answer.element.ownerId,
                outer.menuContext.answer.element.ownerName!!,
                false)
    }
}
