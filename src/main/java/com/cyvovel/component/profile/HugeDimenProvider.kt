/*
 * Returns the dimen_huge pixel size from the description view's resources on each call.
 */
package com.cyvovel.component.profile

import com.cyvovel.pro.R

internal class HugeDimenProvider(private val view: ProfileDescriptionView) : () -> Int {

    override fun invoke() = view.resources.getDimensionPixelSize(R.dimen.dimen_huge)
}
