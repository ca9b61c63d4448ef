/*
 * Sends the stored string to the account API as the locale when run.
 */
package com.cyvovel.ui.activity

import unnamed.AccountApi2
import io.reactivex.functions.Action

internal class StringRunnable internal constructor(private val value: String) : Action {

  override fun run() {
    AccountApi2.setLocale(value)
  }
}
