package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

/**
 * Same behaviour as ErrorLoggerConsumer: each error goes to Zpa.b, and no state is kept.
 */
internal object ErrorLoggerConsumerTwo : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Zpa.b(e)
	}
}
