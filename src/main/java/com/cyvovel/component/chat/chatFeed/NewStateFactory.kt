package com.cyvovel.component.chat.chatFeed

import io.reactivex.disposables.CompositeDisposable

/**
 * Every call builds a new CompositeDisposable; no instance is shared.
 */
internal object NewStateFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
