/*
 * Error handler for member removal; it passes the throwable to Logger.LogTree and does not change
 * the UI.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

internal object RemoveMemberErrorLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.LogTree(throwable)
    }
}
