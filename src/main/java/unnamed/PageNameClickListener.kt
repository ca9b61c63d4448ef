/*
 * Opens the answer's page screen on tap, using the binder's activity and the answer's page id and
 * owner name.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Answer

/** Opens the page that wrote the answer. */
internal class PageNameClickListener(private val owner: PostViewBinder, private val answer: Answer) : View.OnClickListener {
    override fun onClick(view: View) {
        PageActivity.start(owner.activity, answer.pageId, answer.ownerName)
    }
}
