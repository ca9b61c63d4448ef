package unnamed

import android.view.View
import android.widget.PopupWindow
import io.reactivex.functions.Consumer
import com.cyvovel.ViewIds

/**
 * A tap on the category row opens the category popup below it.
 */
internal class CategoryDropdownConsumer2(private val window: PopupWindow, private val owner: CategoryDropdownConsumer) : Consumer<Any> {
    override fun accept(click: Any) {
        val anchor = owner.fragment.findCachedViewById(ViewIds.layoutCategoryDropdown) ?: return
        window.showAsDropDown(anchor)
    }
}
