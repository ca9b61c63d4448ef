package com.cyvovel.common.android.util

import unnamed.CompositeDisposable
import unnamed.Disposable
import unnamed.DisposableContainer

class AndroidCompositeDisposable(private val disposables: CompositeDisposable = CompositeDisposable()): Disposable by disposables, DisposableContainer by disposables, AndroidDisposable {
    fun Disposable.disposeAutomatically() {
        remove(this)
    }

    /**
     * Called on ON_STOP. clear disposes everything added so far and keeps the container usable
     * afterwards.
     */
    override fun onLifecycleStop() {
        disposables.clear()
    }
}
