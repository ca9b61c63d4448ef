/*
 * Creates a new, empty CompositeDisposable on each call, as a zero-argument function.
 */
package com.cyvovel.component.phoneContactsInvitation

import io.reactivex.disposables.CompositeDisposable

object DefaultFactory : Function0<CompositeDisposable> {
    override fun invoke() : CompositeDisposable {
        return CompositeDisposable()
    }

}
