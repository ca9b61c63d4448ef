/*
 * Error callback that reports every received throwable through Logger.report.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object FailureLogger : ValueConsumer<Throwable> {
  override fun accept(t: Throwable) {
    Logger.report(t)
  }
}
