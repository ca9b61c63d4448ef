package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Answer
import kotlin.jvm.internal.Ref

/** Listener for [android.view.View.OnClickListener] events that opens the page owning the referenced answer. */
internal class PageOwnerClickListener(
    private val binder: PostViewBinder,
    private val answerRef: Ref.ObjectRef<*>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The ref is read at click time, so whichever Answer it holds then is used; a null pageId
        // or ownerName throws here.
        PageActivity.start(binder.activity, (answerRef.element as Answer).pageId!!, (answerRef.element as Answer).ownerName!!)
    }
}
