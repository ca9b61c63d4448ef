package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Reports errors instead of showing them to the user.
 */
internal object ThrowableReporter : ValueConsumer<Throwable> {
  override fun accept(throwable: Throwable) {
    // Every throwable goes to Logger.report; nothing is rethrown or filtered.
    Logger.report(throwable)
  }
}
