package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin function to Action; the function's return value is discarded.
 */
internal class Function0Runnable(private val function: () -> Any?) : Action {
    override fun run() {
        function.invoke()
    }
}
