package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.AppPreferences

/** Once the account locale is sent, it is stored so that the next start does not send it again. */
internal class SyncCommandConsumer(private val locale: String) : Action {

    override fun run() {
        AppPreferences.setLocale(locale)
    }
}
