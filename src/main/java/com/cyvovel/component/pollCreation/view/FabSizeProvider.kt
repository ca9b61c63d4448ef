/*
 * Each call returns R.dimen.fab_size_mini as a whole pixel size, read from the context's
 * resources.
 */
package com.cyvovel.component.pollCreation.view

import android.content.Context
import com.cyvovel.pro.R

internal class FabSizeProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.fab_size_mini)
    }
}
