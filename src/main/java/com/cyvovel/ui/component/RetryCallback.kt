/*
 * Default retry action for NoInternetDialogFragment; invoking it does nothing.
 */
package com.cyvovel.ui.component

object RetryCallback : Function0<Unit> {
    override fun invoke() {}
}
