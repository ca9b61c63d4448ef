/*
 * Navigation contract between grid and item views, with an optional item id and action on back.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap

interface Navigator {

    fun goBack(itemId: String? = null, action: (() -> Unit)? = null)

    fun openGrid()

    fun openItem(itemId: String, bitmap: Bitmap?)

    fun start()
}
