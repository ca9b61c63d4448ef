/*
 * Lazy initializer for the close button's start offset: one dp converted to pixels.
 */
package com.cyvovel.component.pollCreation.view

import unnamed.ScreenUtils

internal object BtnCloseOffsetFactory : Function0<Int> {

    override fun invoke() = ScreenUtils.dpToPx(1f)
}
