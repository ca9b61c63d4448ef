package com.cyvovel.component.photostream.gallery

import unnamed.Ifa

/**
 * Builds a new Ifa on every call; no instance is shared.
 */
internal object InstanceFactory2 : () -> Ifa {
    override fun invoke() = Ifa()
}
