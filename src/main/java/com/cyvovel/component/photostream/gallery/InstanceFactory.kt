package com.cyvovel.component.photostream.gallery

import io.reactivex.disposables.CompositeDisposable

/**
 * Builds a new CompositeDisposable on every call; no instance is shared.
 */
internal object InstanceFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
