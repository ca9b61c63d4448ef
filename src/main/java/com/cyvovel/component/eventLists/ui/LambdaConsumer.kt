package com.cyvovel.component.eventLists.ui

import unnamed.Sfa

/**
 * Lets a Kotlin function be passed where an Sfa<Throwable> is expected.
 */
internal class LambdaConsumer(
        private val function: (Throwable) -> Unit
) : Sfa<Throwable> {

    override fun accept(value: Throwable) {
        function(value)
    }

}
