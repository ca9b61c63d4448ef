/*
 * Wraps a Kotlin boolean function as an RxJava Predicate, so it can be used in filter and similar
 * operators.
 */
package com.cyvovel.component.chat.chatFeed

import io.reactivex.functions.Predicate

/**
 * Predicate implementation
 */
internal class ChatPredicateAdapter(private val predicate: (Any?) -> Boolean) : Predicate<Any> {

    public override fun test(t: Any): Boolean = predicate(t)

}
