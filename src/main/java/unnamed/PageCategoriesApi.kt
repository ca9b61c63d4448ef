package unnamed

import com.cyvovel.model.page.PageCategories

interface PageCategoriesApi {
    /**
     * Requests at most 300 categories in one call, with no paging parameters.
     */
    @Hpa("/api/v2/pages/categories?limit=300")
    fun getCategories(): zfa<PageCategories>
}
