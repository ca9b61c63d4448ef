/*
 * Tests a position against the adapter count. With 10 items, positions 9 and above pass.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Predicate

class RemainingCountPredicate(private val fragment: PhotoStreamGalleryFragment) : Predicate<Int> {

    override fun test(position: Int): Boolean {
        return fragment.galleryAdapter.count() - position <= 1
    }
}
