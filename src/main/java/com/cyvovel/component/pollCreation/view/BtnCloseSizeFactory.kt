/*
 * Lazy initializer that reads the dimen_biggest resource in pixels, which is used as the close
 * button's width and height.
 */
package com.cyvovel.component.pollCreation.view

import android.content.Context
import com.cyvovel.pro.R

internal class BtnCloseSizeFactory(private val context: Context) : Function0<Int> {

    override fun invoke() = context.resources.getDimensionPixelSize(R.dimen.dimen_biggest)
}
