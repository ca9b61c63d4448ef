package com.cyvovel.util

import com.cyvovel.model.viewModel.ViewPost

/**
 * One feed load: where it came from, whether the network was missing, whether the request
 * succeeded, how many items the page held, the items, and the diff against the previous list.
 */
class LoadResult @JvmOverloads constructor(
    val source: Source,
    val noNetwork: Boolean,
    val success: Boolean,
    val loadedCount: Int,
    val items: List<ViewPost>,
    val diff: Any? = null
) {
    enum class Source {
        CACHE,
        NETWORK
    }
}
