/*
 * Returns the dimen_mini size in pixels, read from the adapter's activity resources on each call.
 */
package com.cyvovel.ui.adapter

import com.cyvovel.pro.R

internal class MiniDimensionLambda(private val adapter: PostListAdapter) : () -> Int {
   override fun invoke() = adapter.activity.resources.getDimensionPixelSize(R.dimen.dimen_mini)
}
