/*
 * Error consumer that logs each throwable through Timber, with one shared instance in its
 * companion.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ThrowableLogger<T> : Consumer<Throwable> {

	override fun accept(e: Throwable) {
		Timber.e(e)
	}

	companion object {
		@JvmField
		val instance = ThrowableLogger<Any>()
	}

}
