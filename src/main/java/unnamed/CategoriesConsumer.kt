/*
 * Hands each emitted category list, unchanged, to the presenter's setCategories.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.page.Category

internal class CategoriesConsumer(private val outer: CategoriesPresenter) : Consumer<List<Category>> {
  override fun accept (categories: List<Category>)
  {
    outer.setCategories(categories)
  }
}
