package com.cyvovel.ui.component.galleryview

import unnamed.Dfa
import unnamed.rfa
import unnamed.xfa

class PositionObservable(private val target: GalleryView) : rfa<Int>() {
    /**
     * Each subscriber gets its own listener. It is handed to the observer before it is registered,
     * and its b() override removes it from the view again.
     */
    override fun b(observer: xfa<in Int>) {
        val listener = PositionListener(target, observer)
        observer.a(listener)
        target.addNavListener(listener)
    }

    inner class PositionListener(private val target: GalleryView, private val observer: xfa<in Int>) : Dfa(), NavListener {
        override fun b() {
            target.removeNavListener(this)
        }

        override fun onPositionChanged(position: Int) {
            // Positions are only forwarded while the subscription is alive
            if (!a()) {
                observer.a(position)
            }
        }
    }
}
