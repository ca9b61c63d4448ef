/*
 * Singleton consumer that passes each Throwable to Logger.error.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogger : ValueConsumer<Throwable> {
  override fun accept(e: Throwable) {
    Logger.error(e)
  }
}
