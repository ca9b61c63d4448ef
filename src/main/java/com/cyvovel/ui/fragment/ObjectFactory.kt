package com.cyvovel.ui.fragment

import io.reactivex.disposables.CompositeDisposable

/**
 * Function object that builds a new CompositeDisposable on every call and caches nothing.
 */
internal object ObjectFactory : () -> CompositeDisposable {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
