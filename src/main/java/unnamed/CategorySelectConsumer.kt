package unnamed

import android.content.Intent
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import io.reactivex.functions.Consumer
import com.cyvovel.model.page.Category

/**
 * Next with a picked category: the pick becomes the activity result and goes to the presenter.
 */
internal class CategorySelectConsumer(private val activity: FragmentActivity, private val owner: CategoryDropdownConsumer) : Consumer<Category> {
    override fun accept(category: Category) {
        activity.setResult(-1, Intent().putExtra("category", category as java.io.Serializable))
        owner.fragment.presenter.selectCategory(category)
    }
}
