/*
 * Combines a NetworkPages result with PublicPageCategories into one flat list of adapter items, in
 * a form that can be passed to RxJava's zip or combine operators.
 */
package com.cyvovel.component.pages.browsePages

import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.model.entity.pages.PublicPageCategories
import io.reactivex.functions.BiFunction

internal object PagesCombiner : BiFunction<NetworkPages, PublicPageCategories, List<PublicPagesAdapter.Item>> {
    override fun apply(networkPages: NetworkPages, pageBucketWrappers: PublicPageCategories): List<PublicPagesAdapter.Item> {
        return ArrayList<PublicPagesAdapter.Item>()
                .apply {
                    // Buckets are added before pages, so they always come first. For example, 2
                    // buckets and 3 pages give 5 items, with the buckets at positions 0 and 1.
                    addAll(pageBucketWrappers.buckets.map {
                        PublicPagesAdapter.Item(it)
                    })
                    addAll(networkPages.pages.map {
                        PublicPagesAdapter.Item(it)
                    })
                }
    }
}
