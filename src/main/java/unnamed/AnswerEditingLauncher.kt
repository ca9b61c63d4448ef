/*
 * Starts AnswerEditingActivity for one answer once its group is supplied, passing the group's
 * flags and color together with the answer's ids as intent extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.ui.activity.AnswerEditingActivity

internal class AnswerEditingLauncher(private val context: Context, private val answer: Answer) : Function1<Group, Unit> {
    override fun invoke(group: Group) {
        context.startActivity(

                Intent(context, AnswerEditingActivity::class.java).apply {
                    putExtra(
                            "isNotMyWorld",
                            group.notMyWorld()
                    )
                    putExtra(
                            "groupId",
                            answer.groupId
                    )
                    putExtra(
                            "answerId",
                            answer.id
                    )
                    putExtra(
                            "groupColor",
                            group.groupColor()
                    )
                    // The kind is sent as an AnswerKind ordinal, so reordering that enum changes
                    // the number sent. A Comment selects COMMENTS and any other answer selects
                    // REPLIES.
                    putExtra(
                            "mode",
                            (if (answer is Comment) AnswerKind.COMMENTS else AnswerKind.REPLIES).ordinal
                    )

                })
    }

}
