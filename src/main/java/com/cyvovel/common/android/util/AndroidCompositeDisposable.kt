/*
 * Collects Rx subscriptions and clears them when an observed lifecycle stops; clear disposes the
 * current ones but leaves the container open to new additions.
 */
package com.cyvovel.common.android.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

class AndroidCompositeDisposable(private val disposables: CompositeDisposable = CompositeDisposable()): Disposable by disposables, DisposableContainer by disposables, AndroidDisposable {
    fun Disposable.disposeAutomatically() {
        add(this)
    }

    override fun onLifecycleStop() {
        disposables.clear()
    }
}
