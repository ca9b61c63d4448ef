package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

/**
 * Same as ErrorLoggerConsumer: each error goes to Zpa.b, and no state is kept.
 */
internal object ErrorLoggerConsumerThree : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Zpa.b(e)
	}
}
