package com.cyvovel.component.chat.chatFeed

import unnamed.ItemPredicate

/**
 * Predicate implementation
 */
internal class ChatPredicateAdapter(private val predicate: (Any?) -> Boolean) : ItemPredicate<Any?> {

    public override fun test(t: Any?): Boolean = predicate(t)

}
