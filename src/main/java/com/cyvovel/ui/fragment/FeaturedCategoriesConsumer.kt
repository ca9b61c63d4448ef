/*
 * Handles the featured-categories response for the communities screen. On success it trims and
 * prepares the body, then either hides the featured list or binds it in a horizontal layout
 * through a new adapter; on failure it hides the list. In every case the progress view is hidden
 * at the end. A null response or a null body on a successful response throws.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.cyvovel.model.entity.GroupCategories
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryAdapter
import java.util.ArrayList
import unnamed.ApiResponse
import io.reactivex.functions.Consumer
import unnamed.SubscriptionPopupPrefs
import unnamed.ItemAnimator

internal class FeaturedCategoriesConsumer(private val fragment: CommunitiesFragment) : Consumer<ApiResponse<GroupCategories?>?> {
    override fun accept(response: ApiResponse<GroupCategories?>?) {
        if (response!!.isSuccessful()) {
            val g = response.getBody()
            // The first featured entry is removed only when the stored language is not "en" and
            // that entry's name equals the exact literal here; with "en" it is always kept.
            if (g!!.featured != null && (g.featured!!.isEmpty().not()) && (TextUtils.equals(SubscriptionPopupPrefs.getLanguage(), "en").not()) && TextUtils.equals(g.featured!!.get(0)!!.name, "MeWe Favorites")) {
                g.featured!!.removeAt(0)
            }

            // Categories are replaced with an empty list before the body reaches the adapter
            // below, so the adapter receives the body with no categories.
            g.categories = ArrayList()
            if (g.featured == null || g.featured!!.isEmpty()) {
                fragment.featuredContainer?.setVisibility(View.GONE)
            } else {
                fragment.featuredContainer?.setLayoutManager(LinearLayoutManager(fragment.hostContext, LinearLayoutManager.HORIZONTAL, false))
                fragment.featuredContainer?.itemAnimator = ItemAnimator()

                val adapter = PublicDirectoryAdapter(fragment.hostContext, response.getBody())
                adapter.reset()

                fragment.featuredContainer?.adapter = adapter
                fragment.featuredContainer?.visibility = View.VISIBLE
            }
        } else {
            fragment.featuredContainer?.setVisibility(View.GONE)
        }

        fragment.progressView?.setVisibility(View.GONE)
    }
}
