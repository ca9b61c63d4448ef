/*
 * Handles a category picked from a dropdown popup. It stores the pick in a shared reference, shows
 * the category's name and the Next button on the owner fragment, and then closes the popup.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.page.Category
import kotlin.jvm.internal.Ref

internal class CategoryPickedHandler(
    private val popup: PopupWindow,
    private val selectedCategory: Ref.ObjectRef<Category?>,
    private val activity: android.support.v4.app.FragmentActivity,
    private val owner: CategoryDropdownConsumer,
    private val categories: List<Category>)
    : (Category) -> Unit {
    override fun invoke(base: Category) {
        if (selectedCategory.element == null) {
            (owner.fragment.findCachedViewById(ViewIds.btnNext) as Button).visibility = View.VISIBLE
        }
        // The ObjectRef is passed in from outside, so whoever holds the same reference sees this
        // choice after the popup is gone.
        selectedCategory.element = base
        selectedCategory.element?.let {
            val category = it.name
            (owner.fragment.findCachedViewById(ViewIds.tvCategory) as TextView)
                    .text = category
        }
        (owner.fragment.findCachedViewById(ViewIds.btnNext) as Button).visibility = View.VISIBLE
        // The popup is dismissed only after the fragment views have been updated.
        popup.dismiss()
    }

}
