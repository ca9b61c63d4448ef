package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Logger

/**
 * A failed reset request of ResetPasswordByEmailActivity is only logged.
 */
internal object EmailResetErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
    }
}
