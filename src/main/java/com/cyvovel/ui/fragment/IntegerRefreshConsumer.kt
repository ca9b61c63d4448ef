/*
 * Ignores the received count and just refreshes the owning communities fragment.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

class IntegerRefreshConsumer(private val owner: CommunitiesFragment) : ValueConsumer<Int> {
    override fun accept(count: Int) {
        owner.refresh()
    }
}
