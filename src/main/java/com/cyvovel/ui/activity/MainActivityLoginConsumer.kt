/*
 * Reports the main screen opening to the session event handler, passing the newly-logged-in and
 * newly-registered flags; the boolean value received is not used.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class MainActivityLoginConsumer(
        private val activity: MainActivity
): ValueConsumer<Boolean> {
    override fun accept(value: Boolean) {
        val handler = activity.sessionEventHandler
        handler.onActivityOpened(activity,
                activity.isNewlyLoggedIn,
                activity.isNewlyRegistered)
        // The fields and the matching intent extras are cleared together, so a repeated call
        // reports both flags as false.
        activity.isNewlyLoggedIn = false
        activity.isNewlyRegistered = false
        activity.getIntent().removeExtra("isNewlyLoggedIn")
        activity.intent.removeExtra("isNewlyRegistered")
    }
}
