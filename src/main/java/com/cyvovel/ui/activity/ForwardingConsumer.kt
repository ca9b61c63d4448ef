/*
 * Ignores the received value; on arrival, hides the activity's progress and finishes it.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class ForwardingConsumer(private val activity: ForwardingActivity) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        activity.hideProgressSafely()
        activity.finish()
    }
}
