package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import unnamed.Zpa

internal class ErrorLogConsumer<T> : Consumer<Throwable> {

	override fun accept(throwable: Throwable) {
		Zpa.b(throwable)
	}

	/**
	 * A single shared instance is enough, since accept keeps no state.
	 */
	companion object {
		@JvmField
		val instance = ErrorLogConsumer<Any>()
	}

}
