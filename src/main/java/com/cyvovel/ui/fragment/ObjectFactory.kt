package com.cyvovel.ui.fragment

import unnamed.Ifa

/**
 * Function object that builds a new Ifa on every call and caches nothing.
 */
internal object ObjectFactory : () -> Ifa {

    override fun invoke(): Ifa {
        return Ifa()
    }
}
