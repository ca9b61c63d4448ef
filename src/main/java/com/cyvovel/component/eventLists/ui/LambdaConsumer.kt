package com.cyvovel.component.eventLists.ui

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin function be passed where an Consumer<Throwable> is expected.
 */
internal class LambdaConsumer(
        private val function: (Throwable) -> Unit
) : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        function(value)
    }

}
