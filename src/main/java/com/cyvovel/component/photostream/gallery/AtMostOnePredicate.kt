/*
 * Accepts an Int in an RxJava filter only when it is 1 or less.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Predicate

internal object AtMostOnePredicate : Predicate<Int> {
    override fun test(it: Int): Boolean {
        return it <= 1
    }

}
