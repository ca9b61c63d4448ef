/*
 * Logs each Throwable it receives through Timber at error level.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLoggerConsumerTwo : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Timber.e(e)
	}
}
