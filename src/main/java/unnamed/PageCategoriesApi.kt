/*
 * A Retrofit endpoint that loads page categories, asking for up to 300 in one request.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET

import com.cyvovel.model.page.PageCategories

interface PageCategoriesApi {
    @GET("/api/v2/pages/categories?limit=300")
    fun getCategories(): Single<PageCategories>
}
