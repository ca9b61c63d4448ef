/*
 * Opens the page screen for the bound page, using the host binder's activity and the page's id and
 * name.
 */
package unnamed

import android.view.View
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.entity.pages.NetworkPage

class PageClickListener2(private val host: PostViewBinder, private val page: NetworkPage) : View.OnClickListener {
  override fun onClick(view: View?) {
    PageActivity.start(host.activity, page.id, page.name)
  }

}
