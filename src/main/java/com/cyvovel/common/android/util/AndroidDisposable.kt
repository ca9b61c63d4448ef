/*
 * Lifecycle observer contract whose onLifecycleStop runs on ON_STOP once registered with a
 * Lifecycle.
 */
package com.cyvovel.common.android.util

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

interface AndroidDisposable: LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop()
}
