/*
 * Consumes throwables by passing each one straight to Logger.report.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ExceptionLogger : ValueConsumer<Throwable> {
  override fun accept(throwable: Throwable) {
    Logger.report(throwable)
  }
}
