/*
 * Activity base that calls injectDependencies right after the superclass onCreate. Subclasses can
 * register any Disposable in the inherited disposables collection by calling autoDispose() on it.
 */
package com.cyvovel.ui.base

import android.os.Bundle
import io.reactivex.disposables.Disposable

abstract class AutoDisposeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
    }

    abstract fun injectDependencies()

    protected fun Disposable.autoDispose() {
        disposables.add(this)
    }
}
