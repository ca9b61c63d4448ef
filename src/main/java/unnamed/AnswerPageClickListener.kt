/*
 * Opens the page screen for an answer when clicked, reading the Answer from the shared reference
 * at click time, so it sees whatever the reference holds then.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Answer
import kotlin.jvm.internal.Ref

internal class AnswerPageClickListener(private val postViewBinder: PostViewBinder, private val answerRef: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        val pageActivity = PageActivity.Launcher
        val activity = postViewBinder.activity
        val answer = answerRef.element as Answer
        val pageId = answer.pageId
        // A null page id or owner name ends the click with a NullPointerException before any
        // screen starts; a non-Answer in the reference throws ClassCastException.
        if (pageId == null) {
            throw NullPointerException()
        } else {
            val ownerAnswer = answerRef.element as Answer
            val ownerName = ownerAnswer.ownerName
            if (ownerName == null) {
                throw NullPointerException()
            } else {
                pageActivity.start(activity, pageId, ownerName)
            }
        }
    }
}
