/*
 * On tap, starts the page screen from the binder's activity with the search result page's id and
 * name.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.entity.pages.NetworkPage

/** Opens the page of a search result. */
internal class PageWrapperClickListener(private val owner: PostViewBinder, private val page: NetworkPage) : View.OnClickListener {
    override fun onClick(view: View) {
        PageActivity.start(owner.activity, page.id, page.name)
    }
}
