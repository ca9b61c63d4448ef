/*
 * Click listener that opens the given group search result through the binder, whatever view was
 * clicked.
 */
package unnamed

import android.view.View
import com.cyvovel.model.entity.GroupSearchData

internal class GroupSearchClickListener(
  private val binder: PostViewBinder,
  private val data: GroupSearchData
) : View.OnClickListener {

  override fun onClick(v: View) {
    binder.openGroup(data)
  }
}
