package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import unnamed.Zpa

internal class ErrorReportConsumer<T> : Consumer<Throwable> {

	override fun accept(e: Throwable) {
		Zpa.b(e)
	}

	/**
	 * A single shared instance is enough, since accept keeps no state.
	 */
	companion object {
		@JvmField
		val instance = ErrorReportConsumer<Any>()
	}

}
