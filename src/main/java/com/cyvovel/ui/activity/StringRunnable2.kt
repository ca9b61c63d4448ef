/*
 * When run, stores the given value as the app locale in AppPreferences.
 */
package com.cyvovel.ui.activity

import unnamed.AppPreferences
import io.reactivex.functions.Action

internal class StringRunnable2(private val value: String) : Action {
    override fun run() {
        AppPreferences.setLocale(value)
    }
}
