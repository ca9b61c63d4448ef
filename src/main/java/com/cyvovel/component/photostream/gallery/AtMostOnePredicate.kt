package com.cyvovel.component.photostream.gallery

import unnamed.ItemPredicate

internal object AtMostOnePredicate : ItemPredicate<Int> {
    override fun test(it: Int): Boolean {
        // Accepts 0, 1 and every negative value.
        return it <= 1
    }

}
