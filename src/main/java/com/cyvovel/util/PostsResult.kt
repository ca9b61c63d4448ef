/*
 * Carries the result of one posts load: where it came from, whether more pages exist, whether it
 * was cached, the total and the view posts, plus an optional DiffUtil result for updating a list.
 */
package com.cyvovel.util

import com.cyvovel.model.viewModel.ViewPost
import android.support.v7.util.DiffUtil

class PostsResult {

    enum class DataSource {
        DB, NETWORK
    }

    enum class LoadType {
        INIT, PULL, MORE, REFRESH
    }

    constructor(source: DataSource, hasMore: Boolean, fromCache: Boolean, total: Int, viewPosts: List<ViewPost>) {
        this.source = source
        this.hasMore = hasMore
        this.fromCache = fromCache
        this.total = total
        this.viewPosts = viewPosts
    }

    /**
     * Use this constructor when a DiffUtil.DiffResult has been computed. The first constructor
     * leaves diffResult null, so readers must null-check it.
     */
    constructor(source: DataSource, hasMore: Boolean, fromCache: Boolean, total: Int, viewPosts: List<ViewPost>, diffResult: DiffUtil.DiffResult) {
        this.source = source
        this.hasMore = hasMore
        this.fromCache = fromCache
        this.total = total
        this.viewPosts = viewPosts
        this.diffResult = diffResult
    }

    private val source: DataSource?
    private var lastPosition = -1
    val hasMore: Boolean
    val fromCache: Boolean
    val total: Int
    val viewPosts: List<ViewPost>?
    var diffResult: DiffUtil.DiffResult? = null
        private set

}
