package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** The poll question: opens the post where the poll is shown read-only. */
internal class PollQuestionClickListener(private val owner: PostViewBinder, private val readOnly: Boolean, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        if (readOnly) owner.openPost(post, view.context)
    }
}
