package com.cyvovel.component.photostream

import android.graphics.Bitmap
import kotlin.jvm.functions.Function0

interface Navigator {

    /**
     * ViewNavigator closes everything only when itemId matches its start item.
     */
    fun goBack(itemId: String? = null, action: Function0<Unit>? = null)

    fun openGrid()

    fun openItem(itemId: String, bitmap: Bitmap?)

    fun start()
}
