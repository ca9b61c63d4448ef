package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

/**
 * Keeps no state, so this one shared instance can serve every subscription. Each error goes to
 * Zpa.b.
 */
internal object ErrorLoggerConsumer : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		Zpa.b(e)
	}
}
