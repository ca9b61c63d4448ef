/*
 * Handles clicks in an answer or comment popup menu by dispatching on the item id to report, page
 * report, edit, delete, delete-and-ban and follow toggles. Every branch reads the answer from the
 * menu context's reference and shows its dialogs in the owner's activity. The canShowEmoji flag
 * decides whether the element is treated as a comment or as a reply.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.util.TeamColorHelper

class CommentMenuListener internal constructor(internal val menuContext: AnswerMenuClickListener) :
    PopupMenu.OnMenuItemClickListener {
    /**
     * Always returns true, so every click counts as handled, including ids that no branch matches.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.report -> {
                val postViewBinder = menuContext.owner
                // The referenced element is cast to Answer, so any other type throws
                // ClassCastException here and in every branch below.
                val answer1 = menuContext.answerRef.element as Answer
                // Loads the answer's group and passes a GroupSelectionAction built on this
                // listener as the callback for the result.
                postViewBinder.loadGroup(answer1.groupId, GroupSelectionAction(this))
            }

            // The page id is forced with !!, so an answer without a page id throws here.
            R.id.reportPage -> ReportDialogs.showReportPageDialog(
                menuContext.owner.activity,
                TeamColorHelper.getTeamColor(),
                (menuContext.answerRef.element as Answer).pageId!!,
                true
            )

            R.id.edit -> {
                val viewBinder = menuContext.owner
                val model2 = menuContext.answerRef.element as Answer
                viewBinder.editAnswer(model2, viewBinder.activity)
            }

            // When canShowEmoji is set, the element must also be a Comment, and the confirm
            // listener is a CommentHost wrapping a CommentRemovalAction for it. Otherwise the
            // reply wording is shown, with DeleteConfirmListener as the confirm listener.
            R.id.delete -> if (menuContext.canShowEmoji) {
                val model3 = menuContext.answerRef.element as Answer
                val model5: Comment = model3 as Comment
                val action = CommentRemovalAction(this, model5)
                DialogHelper.showConfirmDialog(
                    menuContext.owner.activity, null, menuContext.owner.activity.getString(R.string.editing_confirmation_remove_comment_confirm),
                    menuContext.owner.activity.getString(R.string.common_ok),
                    menuContext.owner.activity.getString(R.string.common_cancel),
                    CommentHost(this, model5, action), null
                )
            } else DialogHelper.showConfirmDialog(
                menuContext.owner.activity,
                null,
                menuContext.owner.activity.getString(R.string.editing_confirmation_remove_reply_confirm),
                menuContext.owner.activity.getString(R.string.common_ok),
                menuContext.owner.activity.getString(R.string.common_cancel),
                DeleteConfirmListener(this),
                null
            )

            // Follows the same comment-or-reply split as delete, but both paths show the ban
            // confirmation text. The comment path confirms through CommentDeleteClickListener
            // wrapping a RemoveCommentAction, and the reply path through ReplyDialogListener.
            R.id.delete_and_ban -> if (menuContext.canShowEmoji) {
                val model4 = menuContext.answerRef.element as Answer
                val model6: Comment = model4 as Comment
                DialogHelper.showConfirmDialog(
                    menuContext.owner.activity, null, menuContext.owner.activity.getString(R.string.feed_label_ban_confirmation),
                    menuContext.owner.activity.getString(R.string.common_ok),
                    menuContext.owner.activity.getString(R.string.common_cancel),
                    CommentDeleteClickListener(this, model6, RemoveCommentAction(this, model6)),
                    null
                )
            } else DialogHelper.showConfirmDialog(
                menuContext.owner.activity,
                null,
                menuContext.owner.activity.getString(R.string.feed_label_ban_confirmation),
                menuContext.owner.activity.getString(R.string.common_ok),
                menuContext.owner.activity.getString(R.string.common_cancel),
                ReplyDialogListener(this),
                null
            )

            // Both follow toggles pass the context's viewPost rather than the answer, and differ
            // only in the boolean.
            R.id.startFollowingComment -> menuContext.owner.setAnswerFollowed(menuContext.viewPost, true)

            R.id.stopFollowingComment -> menuContext.owner.setAnswerFollowed(menuContext.viewPost, false)
        }
        return true
    }
}
