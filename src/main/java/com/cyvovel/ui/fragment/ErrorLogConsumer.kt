package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorLogConsumer<T> : Consumer<Throwable> {

	override fun accept(throwable: Throwable) {
		Timber.e(throwable)
	}

	/**
	 * A single shared instance is enough, since accept keeps no state.
	 */
	companion object : Consumer<Throwable> by ErrorLogConsumer<Any>() {
		/** The same shared logger, under the name some callers use. */
		val ERROR_LOGGER: Consumer<Throwable> get() = instance

		@JvmField
		val instance = ErrorLogConsumer<Any>()
	}

}
