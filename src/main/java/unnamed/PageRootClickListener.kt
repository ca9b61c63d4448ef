/*
 * On any click, starts the page activity from the binder's activity with the page's id and name.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.entity.pages.NetworkPage

internal class PageRootClickListener(private val owner: PostViewBinder, private val page: NetworkPage) : View.OnClickListener {
    public override fun onClick(v: View) {
        PageActivity.start(owner.activity, page.id, page.name)
    }
}
