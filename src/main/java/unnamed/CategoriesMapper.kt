/*
 * Maps a page-categories result to just its list of categories, for use in Rx pipelines.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.page.Category
import com.cyvovel.model.page.PageCategories

private object CategoriesMapper : Function<PageCategories, List<Category>> {
    override fun apply(it: PageCategories) = it.categories
}
