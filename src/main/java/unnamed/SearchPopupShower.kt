/*
 * Whenever its stream emits, empties the search popup's text field. It then shows the popup as a
 * dropdown anchored to the category dropdown of the categories consumer's fragment. The emitted
 * value itself is ignored.
 */
package unnamed

import io.reactivex.functions.Consumer

import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R

internal class SearchPopupShower(
  private val search: PopupWindow,
  private val requireActivity: android.support.v4.app.FragmentActivity,
  private val categories: CategoryDropdownConsumer,
  private val skinTones: List<*>
) : Consumer<Any> {

  override fun accept(t: Any?) {
    // search init
    val contentView = search.contentView
    // The !! throws if the popup's content has no search field.
    val etSearch = contentView.findViewById<EditText>(ViewIds.etSearch)!!
    etSearch.setText("")

    // This layout is the popup's anchor. The popup is shifted right by the normal dimension and,
    // through the negative offset, up by the normal-above dimension.
    val categoryDropdown = categories.fragment
        .findCachedViewById(ViewIds.layoutCategoryDropdown) as RelativeLayout

    // show popup
    search.showAsDropDown(
        categoryDropdown,
        categories.fragment.resources.getDimensionPixelSize(R.dimen.dimen_normal),
        -categories.fragment.resources
            .getDimensionPixelSize(R.dimen.dimen_normal_above)
    )
  }
}
