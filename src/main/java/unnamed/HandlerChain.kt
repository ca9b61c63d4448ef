/*
 * Keeps the given notification handlers in order and cancels each of them with the same seed.
 */
package unnamed

import com.cyvovel.application.fcm.BaseNotificationHandler

abstract class HandlerChain(vararg chainHandlers: BaseNotificationHandler<*, *>) {
    private val handlers = chainHandlers.asSequence()

    fun cancelAll(seed: Any) = handlers.forEach { it.cancel(seed) }
}
