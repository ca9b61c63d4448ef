/*
 * Error consumer that reports each throwable through Logger.report.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ThrowableConsumer : ValueConsumer<Throwable> {
  override fun accept(throwable: Throwable) {
    Logger.report(throwable)
  }
}
