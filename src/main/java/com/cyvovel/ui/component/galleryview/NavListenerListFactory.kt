/*
 * Returns a fresh, empty, mutable list of NavListener every time it is invoked.
 */
package com.cyvovel.ui.component.galleryview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object NavListenerListFactory : Lambda<ArrayList<NavListener>>(0), Function0<ArrayList<NavListener>> {
    override fun invoke(): ArrayList<NavListener> = ArrayList()
}
