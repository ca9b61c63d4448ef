package unnamed

import com.cyvovel.component.pageCreation.CategorySource
import retrofit2.Retrofit

class CategoryApiFactory {
    fun createCategoryApi(retrofit: Retrofit): CategorySource {
        // The API is created on each call, and the source wraps it without caching.
        val categoryApi = retrofit.create<PageCategoriesApi>(PageCategoriesApi::class.java)
        val source = RemoteCategorySource(categoryApi)
        return source
    }
}
