/*
 * Builds and shows the overflow menu for a post's answer when the anchor view is clicked. Each
 * click re-reads the answer from the ViewPost, recomputes the permission flags and writes them
 * into Ref holders supplied by the caller. It then shows a PopupMenu whose item visibility follows
 * those flags. The menu's item listener is given this object, so the answer and flags it sees are
 * the ones set on the latest click.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu

import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.model.viewModel.ViewPost

import kotlin.jvm.internal.Ref

internal class AnswerMenuClickListener(val owner: PostViewBinder, val answerRef: Ref.ObjectRef<Answer>, val viewPost: ViewPost, val followsRef: Ref.BooleanRef,
                                       val canRemoveRef: Ref.BooleanRef, val canEditRef: Ref.BooleanRef, val canFollowRef: Ref.BooleanRef,
                                       val canShowEmoji : Boolean, val stopFollowRef: Ref.BooleanRef,
                                       val reportRef: Ref.BooleanRef, val reportPageRef: Ref.BooleanRef,
                                       val deleteAndBanRef: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(anchor: View?) {
        // Throws if the ViewPost has no answer.
        answerRef.element = viewPost.answer!!

        // Only a Comment can be followed; any other Answer counts as not followed.
        followsRef.element = (answerRef.element as? Comment)?.follows() == true
        canRemoveRef.element = answerRef.element.isCanRemove || answerRef.element.isLocal
        canEditRef.element = answerRef.element.isCanEdit
        // Start and stop following share the same preconditions and differ only in the follow
        // state, so at most one of the two items is ever visible.
        canFollowRef.element = answerRef.element.canBeEmojified() && !answerRef.element.isLocal && canShowEmoji && !followsRef.element
        stopFollowRef.element = answerRef.element.canBeEmojified() && !answerRef.element.isLocal && canShowEmoji && followsRef.element
        // For consumer settings on another user's answer, report applies to user posts and
        // reportPage to page posts; delete-and-ban also needs the owner to be expanded.
        reportRef.element = (owner.appSettings.isConsumer && !answerRef.element.isPostedByPage && !answerRef.element.currentUserAnswer())
        reportPageRef.element = (owner.appSettings.isConsumer && answerRef.element.isPostedByPage && !answerRef.element.currentUserAnswer())
        deleteAndBanRef.element = owner.appSettings.isConsumer && !answerRef.element.isPostedByPage && !answerRef.element.currentUserAnswer() && owner.expanded
        val context = anchor!!.context
        val popup = PopupMenu(context, anchor)
        popup.menuInflater.inflate(R.menu.menu_user_answer, popup.menu)
        val delete = popup.menu.findItem(R.id.delete)
        delete.isVisible = canRemoveRef.element
        val edit = popup.menu.findItem(R.id.edit)
        edit.isVisible = canEditRef.element
        val startFollowingComment = popup.menu.findItem(R.id.startFollowingComment)
        startFollowingComment.isVisible = canFollowRef.element
        val stopFollowingComment = popup.menu.findItem(R.id.stopFollowingComment)
        stopFollowingComment.isVisible = stopFollowRef.element
        val report = popup.menu.findItem(R.id.report)
        report.isVisible = reportRef.element
        val reportPage = popup.menu.findItem(R.id.reportPage)
        reportPage.isVisible = reportPageRef.element
        val deleteAndBan = popup.menu.findItem(R.id.delete_and_ban)
        deleteAndBan.isVisible = deleteAndBanRef.element

        popup.setOnMenuItemClickListener(CommentMenuListener(this))
        popup.show()
    }
}
