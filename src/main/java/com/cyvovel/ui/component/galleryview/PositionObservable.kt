package com.cyvovel.ui.component.galleryview

import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observable
import io.reactivex.Observer

class PositionObservable(private val target: GalleryView) : Observable<Int>() {
    /**
     * Each subscriber gets its own listener. It is handed to the observer before it is registered,
     * and its onDispose() override removes it from the view again.
     */
    override fun subscribeActual(observer: Observer<in Int>) {
        val listener = PositionListener(target, observer)
        observer.onSubscribe(listener)
        target.addNavListener(listener)
    }

    inner class PositionListener(private val target: GalleryView, private val observer: Observer<in Int>) : MainThreadDisposable(), NavListener {
        override fun onDispose() {
            target.removeNavListener(this)
        }

        override fun onPositionChanged(position: Int) {
            // Positions are only forwarded while the subscription is alive
            if (!isDisposed) {
                observer.onNext(position)
            }
        }
    }
}
