/*
 * Stateless singleton that passes each received error, including null, to the error logger.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogConsumer44 : ValueConsumer<Throwable> {
	override fun accept(t: Throwable?) {
		Logger.logError(t)
	}
}
