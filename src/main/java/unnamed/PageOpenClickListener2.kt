/*
 * When clicked, opens the page of the answer held in the shared reference. The answer, its pageId
 * and its ownerName must be non-null at that moment.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Answer
import kotlin.jvm.internal.Ref

class PageOpenClickListener2(
    private val owner: PostViewBinder,
    private val answerRef: Ref.ObjectRef<Answer>
) : View.OnClickListener {

    override fun onClick(v: View) {
        PageActivity.start(owner.activity, answerRef.element!!.pageId!!, answerRef.element!!.ownerName!!)
    }
}
