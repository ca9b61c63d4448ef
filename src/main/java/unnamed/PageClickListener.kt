/*
 * On click, opens the page of the post held in a Ref, reading the ref at click time.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Ref

internal class PageClickListener(private val binder: PostViewBinder, private val postRef: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The page id must be non-null; a null page name becomes an empty string.
        PageActivity.start(binder.activity, (postRef.element as Post).pageId()!!, (postRef.element as Post).pageName()
                ?: "")
    }
}
