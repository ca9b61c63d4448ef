/*
 * Notifies the service's callback of a lost connection on a false result; true does nothing.
 */
package com.cyvovel.component.calling

import unnamed.BooleanCallback

internal class ConnectionStateListener(private val service: CallingService) : BooleanCallback {

    override fun onResult(result: Boolean) {
        if (!result) {
            service.callback?.onConnectionLost()
        }
    }
}
