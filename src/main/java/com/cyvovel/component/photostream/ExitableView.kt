/*
 * Contract the navigator drives: leave the screen, switch to the grid, or show a single item.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap

interface ExitableView {

    fun exit(closeAll: Boolean = false, action: (() -> Unit)? = null)

    fun showGrid()

    fun showItem(itemId: String, bitmap: Bitmap?)
}
