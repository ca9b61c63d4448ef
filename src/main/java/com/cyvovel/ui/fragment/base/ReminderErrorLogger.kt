/*
 * Error handler for reminder requests; it passes the throwable to Logger.LogTree.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

internal object ReminderErrorLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) = Logger.LogTree(throwable)
}
