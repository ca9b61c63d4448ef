/*
 * Opens a report dialog when a group is chosen. It uses the group's color and kind, plus the ids
 * of the answer held by the outer menu listener.
 */
package unnamed

import com.cyvovel.model.entity.group.Group

internal class GroupSelectionAction(private val outer: CommentMenuListener) : (Group) -> Unit {
    override fun invoke(group: Group) {
        onGroupSelected(group)
    }

    fun onGroupSelected(group: Group) {
        ReportDialogs.showReportDialog(
                outer.menuContext.owner.activity,
                group.groupColor(),
                group.isGroup,
                outer.menuContext.answerRef.element.groupId,
                outer.menuContext.answerRef.element.ownerId,
                outer.menuContext.answerRef.element.ownerName!!,
                false)
    }
}
