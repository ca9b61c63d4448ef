/*
 * Supplies the list of page categories as an asynchronous RxJava Single.
 */
package com.cyvovel.component.pageCreation

import com.cyvovel.model.page.Category
import io.reactivex.Single

interface CategorySource {
    fun getCategories(): Single<List<Category>>
}
