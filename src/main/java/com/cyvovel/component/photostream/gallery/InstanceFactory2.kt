package com.cyvovel.component.photostream.gallery

import io.reactivex.disposables.CompositeDisposable

/**
 * Builds a new CompositeDisposable on every call; no instance is shared.
 */
internal object InstanceFactory2 : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
