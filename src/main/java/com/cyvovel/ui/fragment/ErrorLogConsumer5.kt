package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal class ErrorLogConsumer : ValueConsumer<Throwable> {

    override fun accept(value: Throwable) {
        Logger.log(value)
    }

    companion object {

        val ERROR_LOGGER = ErrorLogConsumer()
    }

}
