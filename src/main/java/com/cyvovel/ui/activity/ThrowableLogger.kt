/*
 * Consumes throwables by handing each one to Logger.report.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ThrowableLogger : ValueConsumer<Throwable> {
  override fun accept(throwable: Throwable) {
    Logger.report(throwable)
  }
}
