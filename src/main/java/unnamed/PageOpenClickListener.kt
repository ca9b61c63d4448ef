/*
 * Click listener that opens PageActivity for the post held in postRef. The ref is read at click
 * time, so a later change to its element is picked up.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Ref

internal class PageOpenClickListener constructor(private val owner: PostViewBinder, private val postRef: Ref.ObjectRef<Post>) : View.OnClickListener {

    /**
     * pageId must be non-null, or the !! throws. A missing pageName is passed as "".
     */
    override fun onClick(v: View?) = PageActivity.start(owner.activity, postRef.element.pageId()!!, postRef.element.pageName()
            ?: "")
}
