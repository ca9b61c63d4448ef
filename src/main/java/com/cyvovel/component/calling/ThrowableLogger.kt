/*
 * Function object that passes each throwable to Logger.d, for use wherever a (Throwable) -> Unit
 * is expected.
 */
package com.cyvovel.component.calling

import unnamed.Logger

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Logger.d(t)
}
