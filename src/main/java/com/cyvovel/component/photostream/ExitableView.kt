package com.cyvovel.component.photostream

import android.graphics.Bitmap
import kotlin.jvm.functions.Function0

interface ExitableView {

    /**
     * closeAll defaults to false; ViewNavigator passes true only for its start item.
     */
    fun exit(closeAll: Boolean = false, action: Function0<Unit>? = null)

    fun showGrid()

    fun showItem(itemId: String, bitmap: Bitmap?)
}
