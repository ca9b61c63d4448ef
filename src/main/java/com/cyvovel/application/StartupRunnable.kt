/*
 * Runnable that closes the WebSocketClient socket when it is run.
 */
package com.cyvovel.application

import unnamed.WebSocketClient

internal object StartupRunnable : Runnable {
    override fun run() {
        WebSocketClient.closeSocket()
    }
}
