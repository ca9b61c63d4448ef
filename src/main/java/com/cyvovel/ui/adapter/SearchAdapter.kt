package com.cyvovel.ui.adapter

/** Search results are rows of the post list adapter. */
typealias SearchAdapter = PostListAdapter
