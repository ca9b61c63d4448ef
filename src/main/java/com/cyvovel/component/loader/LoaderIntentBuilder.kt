/*
 * Returns a function that, applied to an Intent, stores the delegate under the "delegate" extra
 * that LoaderActivity reads.
 */
package com.cyvovel.component.loader

import android.content.Intent
import com.cyvovel.application.LoadableAction
import unnamed.EventLauncherFactory

class LoaderIntentBuilder : EventLauncherFactory {

    fun createDelegateExtra(delegate: LoadableAction): (Intent) -> Unit {
        return { with(it) { putExtra("delegate", delegate) } }
    }
}
