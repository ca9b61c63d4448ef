/*
 * Filters a fixed category list by typed text, as a step in an Rx mapping chain.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.page.Category

internal class CategoryFilter(private val fragment: android.support.v4.app.FragmentActivity, private val presenter: CategoryDropdownConsumer, private val categories: List<Category>) : Function<String, List<Category>> {
    override fun apply(text: String): List<Category> {
        // Matching is a case-insensitive substring test on the name, so "co" keeps "Cooking" and
        // "Tech Corner". Empty text returns the whole list.
        return if (text.isNotEmpty()) categories.filter { it.name.toLowerCase().contains(text.toLowerCase()) } else categories
    }
}
