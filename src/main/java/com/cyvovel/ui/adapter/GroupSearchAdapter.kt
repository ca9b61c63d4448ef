package com.cyvovel.ui.adapter

/** Group search results are rows of the post list adapter. */
typealias GroupSearchAdapter = PostListAdapter
