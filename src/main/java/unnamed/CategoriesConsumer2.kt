package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.page.Category

internal class CategoriesConsumer2(private val categoriesAdapter: CreatePageCategoryFragment.CategoriesAdapter) : Consumer<List<Category>> {
	override fun accept(list: List<Category>) {
		// The list is cleared first so each emission replaces it rather than appending, then the
		// whole list is rebound.
		categoriesAdapter.categories.clear()
		categoriesAdapter.categories.addAll(list)
		categoriesAdapter.notifyDataSetChanged()
	}
}
