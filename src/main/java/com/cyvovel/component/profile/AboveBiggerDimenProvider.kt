/*
 * Returns the dimen_above_bigger size in pixels, read from the description view's resources on
 * each call.
 */
package com.cyvovel.component.profile

import com.cyvovel.pro.R

internal class AboveBiggerDimenProvider(private val view: ProfileDescriptionView) : () -> Int {

    override fun invoke(): Int = view.resources.getDimensionPixelSize(R.dimen.dimen_above_bigger)
}
