package com.cyvovel.ui.activity

import unnamed.AccountApi2
import io.reactivex.functions.Action

/**
 * Sends a settings update to the API.
 */
internal class SettingUpdateRunnable internal constructor(private val enabled: Boolean) : Action {
    override fun run() {
        // The flag is passed straight to AccountApi2.setActive, and no result is used.
        AccountApi2.setActive(enabled)
    }
}
