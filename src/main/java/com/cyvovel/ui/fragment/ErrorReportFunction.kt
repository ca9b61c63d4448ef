/*
 * Function that hands a possibly null Throwable to Logger.d.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger

internal object ErrorReportFunction : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        Logger.d(throwable)
    }
}
