/*
 * Builds a CategorySource on top of a Retrofit-created PageCategoriesApi. Each getCategories call
 * makes the API request and maps the response down to its categories list.
 */
package unnamed

import com.cyvovel.component.pageCreation.CategorySource
import com.cyvovel.model.page.Category
import io.reactivex.Single
import retrofit2.Retrofit

class CategoryApiFactory {
    fun createCategoryApi(retrofit: Retrofit): CategorySource {
        val categoryApi = retrofit.create<PageCategoriesApi>(PageCategoriesApi::class.java)
        return object : CategorySource {
            override fun getCategories(): Single<List<Category>> = categoryApi.getCategories().map { it.categories }
        }
    }
}
