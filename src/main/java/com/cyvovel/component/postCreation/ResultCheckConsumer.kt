package com.cyvovel.component.postCreation

import unnamed.Sfa

internal class ResultCheckConsumer(private val callback: (Any) -> Any)
    : Sfa<Any> {

    /**
     * The callback's return value is discarded; only its side effects matter.
     */
    override fun accept(t: Any) {
        callback.invoke(t)
    }

}
