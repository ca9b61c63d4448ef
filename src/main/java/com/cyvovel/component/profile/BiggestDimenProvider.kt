/*
 * Returns the dimen_biggest pixel size from the description view's resources whenever it is
 * invoked.
 */
package com.cyvovel.component.profile

import com.cyvovel.pro.R

internal class BiggestDimenProvider(private val view: ProfileDescriptionView) : () -> Int {

    override fun invoke(): Int = view.resources.getDimensionPixelSize(R.dimen.dimen_biggest)
}
