/*
 * Stateless singleton that returns a new, empty CompositeDisposable on each call.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableFactory : () -> CompositeDisposable {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
